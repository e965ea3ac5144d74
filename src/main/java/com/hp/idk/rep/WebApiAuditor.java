package com.hp.idk.rep;

/**
 * Audits a change of an attachment made through the web API into the history lines of the
 * object it belongs to. The owner calls audit() once readyToAudit() tells that all it needs is
 * known.
 */
interface WebApiAuditor
{
    /**
     * Returns true when the change is to be audited and everything the history line needs is
     * set.
     */
    public boolean readyToAudit();

    /**
     * Writes the history line of the change.
     */
    public void audit();
}
