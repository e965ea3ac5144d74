package com.hp.itsm.deletion;

import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;

/**
 * Concrete implementation of the <code>Deleter</code> class specialized to
 * deleting a Database Rule.
 *
 */
public class DBRuleDeleter extends Deleter
{
    /**
     * Constructor.
     *
     * @param itemID
     *            the ID of the DB rule to be deleted.
     */
    public DBRuleDeleter(AppOID itemID)
    {
        // The base constructor calls initDeletionTarget, which this class overrides to do nothing.
        super(itemID);
    }

    /**
     * Returns the name of the DB Rule associated with this object to be delete.
     * This can be null.
     *
     * @return the name of the DB Rule associated with this object to be delete.
     */
    public String getTargetName()
    {
        String retVal = null;
        AppOID ruleID = getDeletionTargetID();
        // The rule is looked up by ID on every call, so the name reflects the current rule
        // registry.
        AppAbstractRuleInfo dbRule = AppDBRules.getRule(ruleID);
        if(dbRule != null)
        {
            retVal = dbRule.getName();
        }
        return retVal;
    } // getTargetName()


    /**
     * Does nothing; the DB rule is looked up by its ID when needed.
     *
     */
    protected void initDeletionTarget()
    {
    }


    /**
     * Deletes the DB Rule specified.
     *
     * @param ruleID   the ID of the DB Rule to delete.
     */
    public void delete(AppOID ruleID) throws DeleteException
    {
        if(ruleID == null)
            throw new NullPointerException(DELETION_ERROR_MSG_PREFIX +
                    " the ID of the DB rule to delete cannot be null.");

        // Looks the rule up again on every check, since removeRule reports no result directly.
        if(AppDBRules.getRule(ruleID) != null)
        {
            // The name is captured before removal because the lookup fails once the rule is gone.
            String name = getTargetName();

            AppDBRules.removeRule(AppUIManager.getSession(), AppDBRules.getRule(ruleID));

            // A rule still found after removeRule means the removal failed; the cause is only in
            // the client log.
            if(AppDBRules.getRule(ruleID) != null)
            {
                throw new DeleteException(DELETION_ERROR_MSG_PREFIX +
                   " failed to delete Database Rule \"" +
                   name + "\".  See client log file for details.");
            }
            else // rule was deleted
            {
                AppLog.log("System", DELETION_MSG_PREFIX +
                                          " successfully deleted " +
                                          "Database Rule \"" +
                                          name +
                                          "\" (" + ruleID + ")");
            }
        }
        else // ruleID was unknown
        {
            throw new DeleteException(DELETION_ERROR_MSG_PREFIX +
                                      " unknown DB rule (" + ruleID + ")");
        }
    } // delete(AppOID)
}
