/*
 * Runs a queued rule task when it falls due. For an AppScheduledRuleTask it reopens the entity
 * under the system session and evaluates the stored expression again, this time with the timed
 * condition included. If it holds, the stored actions run through AppDBRuleManager.runActions.
 */
package com.hp.ifc.ev.dbrules;

import com.hp.ifc.ev.rules.AppEvaluateCondition;
import com.hp.ifc.ev.rules.AppScheduledRuleTask;
import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.taskman.IAppScheduledTask;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

public class AppScheduledRuleActions{
    //Logging
    private static final String _context = "DBRuleManager";

    public static final String REVISION = "$Revision: 4 $";

    /**
     * Run through a scheduled action.
     *
     * @param _schedule   IAppScheduledTask
     */
    public static void run(IAppScheduledTask _schedule){
        // Tasks of any other type are ignored.
        if (_schedule instanceof AppScheduledRuleTask) {
            AppScheduledRuleTask _scheduledRuleInfo = (AppScheduledRuleTask) _schedule;
            // The system session is used whichever session caused the original change.
            AppSession session = AppWorkflowManager.getSystemSession();
            // load rule
            AppAbstractRuleInfo ruleInfo = AppDBRules.getRule(_scheduledRuleInfo.getRuleID());
            if (AppDBRuleManager.getDebug()) {
                AppLog.log(_context, "Rule \"" + ruleInfo.getName() + "\" evaluate scheduled condition and other conditions");
            }
            // A copy of the rule's attribute selection is passed to open, leaving the rule's own
            // object aside.
            AppAttributeSelection attSet = (AppAttributeSelection) ruleInfo.getAttributeSelection().clone();
            // load appropriate entity home
            AppEntityHome home = session.getEntityHome(_schedule.getEntityID());
            // If no home exists for the entity type, nothing runs.
            if (home!=null) {
                IAppEntity ent = home.open(_schedule.getPrimaryKeyIDValue(), attSet);
                //evaluate again -> now check for scheduled attribute also true
                if (AppEvaluateCondition.evaluate(_scheduledRuleInfo.getExpression(), ent, _schedule.getDescription(), true, false)) {
                    if (AppDBRuleManager.getDebug()) {
                        AppLog.log(_context, "Rule \"" + ruleInfo.getName() + "\" condition is true");
                    }
                    // condition is true for scheduled action -> execute actions of this rule
                    AppDBRuleManager.runActions(_scheduledRuleInfo.getDescription(), _scheduledRuleInfo.getActions(), ent, _scheduledRuleInfo.getRuleID().longValue(), _scheduledRuleInfo.getPrimaryKeyIDValue().longValue());
                } else {
                    if (AppDBRuleManager.getDebug()) {
                        AppLog.log(_context, "Rule \"" + ruleInfo.getName() + "\" condition is false");
                    }
                }
            }
        }
    }
}
