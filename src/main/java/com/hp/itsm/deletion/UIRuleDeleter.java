package com.hp.itsm.deletion;

import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;

/**
 * Concrete implementation of the <code>Deleter</code> class specialized to
 * deleting UI Rules. The target name is the name of the UI rule.
 *
 */
public class UIRuleDeleter extends Deleter
{
    /**
     * Constructor.
     *
     * @param itemID
     *            The ID of the UI Rule to be deleted.
     */
    public UIRuleDeleter(AppOID itemID)
    {
        // Because initDeletionTarget is a no-op here, getDeletionTarget always returns null unless
        // a target is set explicitly.
        super(itemID);
    }

    /**
     * Returns the name of the UI Rule associated with this object to be deleted.
     * This can be null.
     *
     * @return The name of the UI Rule associated with this object to be deleted.
     */
    public String getTargetName()
    {
        String retVal = null;
        AppOID ruleID = getDeletionTargetID();
        AppAbstractRuleInfo uiRule = AppUIRules.getRule(ruleID);
        if(uiRule != null)
        {
            retVal = uiRule.getName();
        }
        return retVal;
    } // getTargetName()

    /**
     * Does nothing; the UI rule is looked up by its ID when needed.
     *
     */
    protected void initDeletionTarget()
    {
        // nothing to do
    }


    /**
     * Deletes the UI Rule specified.
     *
     * @param ruleID  The ID of the UI rule to delete.
     */
    public void delete(AppOID ruleID) throws DeleteException
    {
        if(ruleID == null)
            throw new NullPointerException(DELETION_ERROR_MSG_PREFIX +
                    " The ID of UI rule to delete cannot be null.");

        // Looks the rule up before removal; an unknown ID leads to DeleteException, not a silent
        // no-op.
        AppUIRuleInfo uiRule = AppUIRules.getRule(ruleID);

        if(uiRule != null)
        {
            // The name is captured while the rule still exists, so the messages below can include
            // it.
            String name = getTargetName();

            AppUIRules.removeRule(AppUIManager.getSession(), uiRule);
            // A second lookup checks whether removeRule worked; it reports failure only in the
            // client log.
            uiRule = AppUIRules.getRule(ruleID);

            // A rule still present after removal is treated as a failed deletion.
            if(uiRule != null)
            {
                throw new DeleteException(DELETION_ERROR_MSG_PREFIX +
                   " failed to delete UI Rule \"" +
                   name + "\".  See client log file for details.");
            }
            else // rule was deleted
            {
                AppLog.log("System", DELETION_MSG_PREFIX +
                                          " successfully deleted " +
                                          "UI Rule \"" +
                                          name +
                                          "\" (" + ruleID + ")");
            }
        }
        else // ruleID was unknown
        {
            throw new DeleteException(DELETION_ERROR_MSG_PREFIX +
                                      " unknown UI rule (" + ruleID + ")");
        }
    } // delete(AppOID)
}
