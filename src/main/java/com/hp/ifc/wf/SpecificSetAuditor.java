package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;

/**
 * Writes history lines for the changes of one entity set (the set of a set attribute of the
 * audited entity).
 */
public interface SpecificSetAuditor
{
	/**
	 * Returns the ID of the entity owning the audited set.
	 */
	public AppOID getParentID();

	/**
	 * Audits one event of the set.
	 */
	public void audit(IAppEntitySet set, int type, Object value);

	/**
	 * Returns whether a change of the given item creates a history line.
	 */
	public boolean isAudit(IAppEntity newItem);

	/**
	 * Cleans up before the session is closed.
	 */
	public void clear();

	/**
	 * Returns the set receiving the history lines.
	 */
	public IAppEntitySet getHistoryLineSet();

	/**
	 * Returns the set attribute the auditor is called for.
	 */
	public AppOID getSetAttributeID();
}
