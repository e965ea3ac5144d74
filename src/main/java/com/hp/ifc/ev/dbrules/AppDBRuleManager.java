/*
 * Reacts to entity change events by evaluating the database rules for each changed entity and
 * action, then running the rule actions at once or queuing them as scheduled tasks. startup
 * subscribes the single instance to the event queue reader. Each event passes through the instance
 * handleEvent into one static synchronized handler, so events are processed one at a time. For
 * inserts and updates the handler filters the rules, opens the entity once with the merged
 * attribute selection and calls evaluateRule, which either answers true so runActions dispatches
 * each enabled action, or queues an AppScheduledRuleTask and answers false. Deletes drop queued
 * tasks for the removed row and run only the email and command actions, while the static debug
 * flag is shared with AppScheduledRuleActions, which runs queued tasks through the same
 * runActions.
 */
package com.hp.ifc.ev.dbrules;

import com.hp.ifc.bus.AppEntityChangeEvent;
import com.hp.ifc.ev.AppEvent;
import com.hp.ifc.ev.AppEventQueueReader;
import com.hp.ifc.ev.IAppEventHandler;
import com.hp.ifc.ev.ag.AppAgentManager;
import com.hp.ifc.ev.rules.AppEvaluateCondition;
import com.hp.ifc.ev.rules.AppExecuteDataUpdate;
import com.hp.ifc.ev.rules.AppExecuteExternalDataUpdate;
import com.hp.ifc.ev.rules.AppExecuteSendEmail;
import com.hp.ifc.ev.rules.AppScheduledRuleTask;
import com.hp.ifc.ev.rules.AppUpdatedByDBRuleEntry;
import com.hp.ifc.ev.rules.AppUpdatedByDBRuleQueue;
import com.hp.ifc.net.AppConnectException;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.rep.rules.actions.AppRuleActionTypeEnum;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleEmailInfo;
import com.hp.ifc.rep.rules.actions.AppRuleExternalUpdateInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.taskman.AppScheduledTask;
import com.hp.ifc.util.taskman.AppScheduledTasksQueue;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppUseSupportHours;

import java.util.Date;
import java.util.Vector;

/******************************************************************************
 * Implements the DBRuleManager
 *
 * Scheduler evaluate conditions when it is needed
 * 
 *
 ******************************************************************************/

public final class AppDBRuleManager implements IAppEventHandler {
    /**
     * The one instance that is subscribed and unsubscribed; startup and shutdown pass this same
     * object, so the unsubscribe matches the subscribe.
     */
    private static final AppDBRuleManager self = new AppDBRuleManager();

    //Logging
    private static final String _context = "DBRuleManager";
    /**
     * Turns on rule trace logging; set through setDebug and read here and, through getDebug, by
     * AppScheduledRuleActions.
     */
    private static boolean _debug = false;

    public static final String REVISION = "$Revision: 17 $";

	public static void startup() {
		// Resolves the event class on first use and caches it in entityChangeEventClass, so later
		// calls to startup or shutdown reuse the same Class object.
		AppEventQueueReader.subscribe(entityChangeEventClass != null ? entityChangeEventClass : (entityChangeEventClass = classForName("com.hp.ifc.bus.AppEntityChangeEvent")),self);
	}

	public static void shutdown() {
		// Uses the same cached class and the same instance as startup, so the registration made
		// there is the one removed.
		AppEventQueueReader.unsubscribe(entityChangeEventClass != null ? entityChangeEventClass : (entityChangeEventClass = classForName("com.hp.ifc.bus.AppEntityChangeEvent")),self);
    }

	/**
	 * Entry point from the event queue reader; the cast assumes only entity change events arrive,
	 * and any failure, a failed cast included, is logged rather than passed back to the reader.
	 */
	public void handleEvent(AppEvent evt) {
		try {
		    handleEvent((AppEntityChangeEvent) evt);
		} catch (Throwable e) { AppLog.log(_context, e); }
	}

    // handle change
    private static synchronized void handleEvent(AppEntityChangeEvent evt){
        // Each query in the event is one change to one entity type; a failure that reaches the
        // outer catch ends the loop, so queries later in the same event are not processed.
        try {
            AppQuery[] queries = evt.getQueries();
            AppVector entities = new AppVector();
            AppDBRuleInfo ruleInfo;
            //load the session of the event
            int sessionID = evt.getSessionID();

            // sessionID lives outside this loop, so once one query has fallen back to the system
            // session, every later query of the same event keeps using it.
            for (int x = 0; x < queries.length; x++) {
                AppQuery idQuery = queries[x];
                AppOID entityID = idQuery.getEntityID();
                // traverse by action
                int action = idQuery.getAction();
                // Rules are looked up by entity type and action together, so only rules registered
                // for this kind of change are considered.
                AppDBRuleInfo[] ruleInfos = AppDBRules.getInfosForEntityAndAction(entityID, action);
                // Do nothing if there is no such active rules
                if ((ruleInfos == null) || (ruleInfos.length == 0)) {
                    continue;
                }
                
                // Only needed for an INSERT, where the changed row's key has to be read from the
                // attribute values by this id.
                AppOID keyID = AppObjectModel.getEntityInfo(entityID).getPrimaryKeyID();
                
                switch (action){
                    case AppQueryActionEnum.INSERT:
                    case AppQueryActionEnum.UPDATE:
                        // an INSERT carries the key in the attribute values, an UPDATE in the id set
                        AppOID entKey = null;
                        // The key is needed both to open the entity and to build the
                        // AppUpdatedByDBRuleQueue entry checked below.
                        if (idQuery.getAction() == AppQueryActionEnum.INSERT) {
                            entKey = (AppOID)idQuery.getAttributeValues().getValue(keyID);
                        } else {
                            // For an update only the first key of the id set is used, so one query
                            // yields at most one opened row.
                            entKey = (AppOID)idQuery.getIdSet().begin().key();
                        }

                        // Collect valid rules to evaluate in a vector.
                        Vector evalRules= new Vector();
                        for (int i = 0; i < ruleInfos.length; i++) {
                            ruleInfo = ruleInfos[i];
                            // Blocked rules take no part in this event, neither in filtering nor
                            // in evaluation.
                            if (!ruleInfo.getBlocked()) {
                                try {
                                    AppOID ruleID = ruleInfo.getID();
                                    // check if current event is actually caused by this rule, so it is skipped now
                                    if (idQuery.getAction() != AppQueryActionEnum.UPDATE || (AppUpdatedByDBRuleQueue.remove(new AppUpdatedByDBRuleEntry(ruleID.longValue(), entKey.longValue()))==null)){
                                        // check if the changes contain any of the attributes referenced by the rule => set of changed attr cut condition set should not be empty
                                        if (ruleInfo.triggerAttributesInChangedValues(idQuery.getAttributeValues())){
                                            // For an UPDATE a rule is evaluated only if no matching
                                            // entry was removed from AppUpdatedByDBRuleQueue, so
                                            // an update caused by this same rule on this same key
                                            // does not trigger it again.
                                            evalRules.addElement(ruleInfo);
                                            if (_debug){
                                                AppLog.log(_context, "Evaluate Rule: \""  +ruleInfo.getName()+ "\" "+ ruleInfo.getConditionsString(AppWorkflowManager.getSystemSession()));
                                            }
                                        }else if (_debug){
                                            AppLog.log(_context, "Evaluate Rule: \""  +ruleInfo.getName()+ ruleInfo.getConditionsString(AppWorkflowManager.getSystemSession())+"\" not executed (changed attributes not in condition)");
                                        }
                                    }
                                }catch (Throwable e){
                                    // A failure while filtering one rule is logged and the
                                    // remaining rules are still considered.
                                    AppLog.log(_context, e);
                                }
                            }
                        }
                        
                        IAppEntity entity = null;
                        // Nothing is opened when no rule survived the filter, so an unrelated
                        // change costs no entity load.
                        if (evalRules.size()>0){
                            //collect attributes
                            AppAttributeSelection attSet = new AppAttributeSelection();
                            for (int ri=0;ri < evalRules.size();ri++){
                                AppDBRuleInfo rinf = (AppDBRuleInfo)evalRules.elementAt(ri);
                                // The union of the selections of all surviving rules lets the
                                // entity be opened once with every attribute any of them needs,
                                // instead of once per rule.
                                attSet.merge(rinf.getAttributeSelection());
                            }
                            // open object with the needed attributes
                            for (boolean done = false; !done;) {
                                try {
                                    AppWorkflowManager.getSession(sessionID);
                                    entity = AppWorkflowManager.getSession(sessionID).getEntityHome(entityID).open(entKey, attSet);
                                    done = true;
                                } catch (AppConnectException e) {
                                    // fall back to the system session
                                    int newSessionID = AppWorkflowManager.getSystemSession().getID();
                                    if (newSessionID == sessionID) {
                                        throw e;
                                    }
                                    sessionID = newSessionID;
                                }
                            }
                            // take entity and evaluate rules
                            for (int ri=0;ri < evalRules.size();ri++){
                                AppDBRuleInfo rinf = (AppDBRuleInfo)evalRules.elementAt(ri);
                                // have to check to see if this is true or not

                                for (boolean done = false; !done;) {
                                    try {
                                        // evaluateRule answers false both for an unmet condition
                                        // and for a condition with a time offset, so actions run
                                        // here only when the condition holds with no delay.
                                        if (evaluateRule(entity, rinf)) {
                                            if (_debug) {
                                                AppLog.log(_context, "Rule \"" + rinf.getName() + "\" was valid, execute the actions");
                                            }
                                            // now run the actions
                                            IAppActionInfo[] actions = rinf.getActions();
                                            // Any exception inside runActions is logged there, so
                                            // only evaluateRule can trigger the session fallback
                                            // of this loop.
                                            runActions(rinf.getName(), actions, entity, rinf.getID().longValue(), entKey.longValue());
                                        } else {
                                            if (_debug) {
                                                AppLog.log(_context, "Rule \"" + rinf.getName() + "\": don't execute the actions");
                                            }
                                        }
                                        done = true;
                                    } catch (AppConnectException e) {
                                        // fall back to the system session
                                        int newSessionID = AppWorkflowManager.getSystemSession().getID();
                                        if (newSessionID == sessionID) {
                                            throw e;
                                        }
                                        sessionID = newSessionID;
                                    }
                                }
                            }
                        }
                        break;
                    case AppQueryActionEnum.DELETE:
                        // Before the rules run, queued scheduled tasks matching the deleted row's
                        // key (first key of the id set) and the entity type are removed.
                        AppScheduledTasksQueue.removeByPrimaryKeyValue((AppOID)idQuery.getIdSet().begin().key(), idQuery.getEntityID());
                        for (int i = 0; i < ruleInfos.length; i++) {
                            ruleInfo = ruleInfos[i];
                            if (!ruleInfo.getBlocked()) {
                                AppDebug.println("Something deleted!");
                                // No entity is opened and no condition is evaluated for a delete;
                                // each unblocked rule runs through the overload that handles only
                                // email and command actions.
                                runActions(ruleInfo.getActions(), ruleInfo);
                            }
                        }
                        break;
                }
            }
        }catch (Throwable e){
            AppLog.log(_context, e);
        }
    }

    /**
     * Returns true only when the condition holds and there is no scheduled sub-condition. With a
     * scheduled condition it queues a task and returns false. A lost connection is passed on, so
     * that the caller falls back to the system session; any other failure is logged and gives
     * false.
     */
    static private boolean evaluateRule(IAppEntity entityParam, AppDBRuleInfo ruleInfoParam) {
        try {
            // Passes false as the fourth argument here, while AppScheduledRuleActions passes true
            // when the queued task fires.
            if (AppEvaluateCondition.evaluate(ruleInfoParam.getExpression(), entityParam, ruleInfoParam.getName(), false, _debug)) {
                // look for a scheduled condition in the rule
                AppRuleConditionInfo ric = getScheduledCondition(ruleInfoParam.getExpression());
                // scheduled event was found
                if (ric != null) {
                    long when = ric.getWhen();
                    // The description joins the rule text, a dictionary label and the entity text;
                    // AppScheduledRuleActions later passes it as the rule name when it runs the
                    // actions.
                    String description = ruleInfoParam.toString(entityParam.getSession()) + " " + AppDictionary.getInstance().getLabelText(1000030L)
                        + ": " + entityParam.toString();
                    // The task carries the entity type, entity id, rule expression, actions and
                    // rule id, so it can be re-evaluated and run later without this event.
                    AppScheduledTask sched = new AppScheduledRuleTask(entityParam.getEntityInfo().getID(), entityParam.getID(), ruleInfoParam.getExpression(), ruleInfoParam.getActions(), ruleInfoParam.getID(), description);
                    boolean onlyExecuteOnce = ric.getOnlyExecuteOnce();
                    boolean useSupportHours = ric.getUseSupportHours();

                    // value of the timed attribute
                    Double date = (Double)entityParam.getValue(ric.getTimedAttribute());
                    // When the timed attribute is empty nothing is queued, yet the method still
                    // answers false, so the actions run neither now nor later for this change.
                    if (date != null) {
                        AppCalendar cal = new AppCalendar(date.doubleValue());
                        // The scheduled time is the attribute time in milliseconds plus the
                        // offset; an offset of 3,600,000 gives a task one hour after the attribute
                        // time, and a negative offset gives one before it.
                        long scheduledTime = cal.toLong(false) + when;
                        // Extra trace built in only under compile-time directives; the last check
                        // prints when now plus the offset minus the scheduled time is below 5000
                        // ms.
                        if (AppCompilerDirectives.DEBUG) {
                            AppDebug.println("At " + new Date().toString() + " an action was scheduled at " + new Date(scheduledTime));
                            if (AppCompilerDirectives.RULEMANAGERDEBUG) {
                                AppDebug.println("Scheduled time  = " + scheduledTime);
                                AppDebug.println("Scheduled date  = " + new java.util.Date(scheduledTime).toString());
                                AppDebug.println("Current time    = " + (new Date().getTime() + when));
                                AppDebug.println("Current date    = " + new java.util.Date(new Date().getTime() + when).toString());
                                if (new Date().getTime() + when - scheduledTime < 5000) {
                                    AppDebug.println("Times are (almost) equal --> " + (new Date().getTime() + when - scheduledTime));
                                }
                            }
                        }
                        // For entities that implement IAppUseSupportHours the plain sum is
                        // replaced by the entity's own calculateDate result, starting from the
                        // attribute value.
                        if (useSupportHours && entityParam instanceof IAppUseSupportHours) {
                            // offset in days
                            double d = when / (24 * 60 * 60 * 1000.0);
                            long leftBound = -1;
                            // leftBound is the long value of the last entry of the condition's
                            // attribute array, or -1 when that array is null or empty.
                            if (ric.getAttribute() != null && ric.getAttribute().length > 0) {
                                leftBound = ric.getAttribute()[ric.getAttribute().length - 1].longValue();
                            }
                            boolean direction = true;
                            if (d < 0) {
                                d *= -1;
                                direction = false;
                            }
                            Double newValue = ((IAppUseSupportHours)entityParam).calculateDate(date, new Double(d), leftBound, direction);
                            scheduledTime = new AppCalendar(newValue.doubleValue()).toLong();
                        }
                        if (_debug) {
                            AppLog.log(_context, "At " + new Date().toString() + " an action was scheduled at " + new Date(scheduledTime) + " for "
                                + entityParam.getEntityInfo().getName()
                                + (entityParam.getFunctionalId() == null ? "" : " " + entityParam.getFunctionalId()) + " by rule " + ruleInfoParam.getName());
                        }
                        // overwrite time field with correct scheduledTime 
                        sched.setWhen(scheduledTime);
                        // schedule action
                        AppScheduledTasksQueue.put(sched, onlyExecuteOnce);
                    }
                    // Answers false after scheduling so the caller does not run the actions now;
                    // they run when AppScheduledRuleActions handles the task.
                    return false;
                }
                // there was not scheduled event => condition already met
                else {
                    return true;
                }
            }
        } catch (AppConnectException e) {
            // Passed on so the caller's retry loop can switch to the system session.
            throw e;
        } catch (Throwable e) {
            AppLog.log(_context, e);
        }
        return false;
    }

    /**
     * Depth-first search, in expression order, for the first simple condition with a nonzero
     * offset; a nested compound is searched fully before its later siblings, and null comes back
     * when none is found or the compound holds no expressions.
     */
    private static AppRuleConditionInfo getScheduledCondition(AppRuleConditionCompound compound) {
        AppRuleConditionInfo obj = null;
        // get all conditions
        IRuleExpression[] conditions = compound.getExpressionsExlusiveBlocked();
        // may be null
        if (conditions != null) {
            for (int j = 0; j < conditions.length; j++) {
                // if this condition is a compound condition work with this one
                if (conditions[j] instanceof AppRuleConditionCompound) {
                    // A nested compound that yields null leaves obj null, so the loop goes on with
                    // the next sibling.
                    obj = getScheduledCondition((AppRuleConditionCompound) conditions[j]);
                }
                // else this is a simple condition 
                else if (conditions[j] instanceof AppRuleConditionInfo) {
                    // check if it is a scheduled event
                    AppRuleConditionInfo ric = (AppRuleConditionInfo) conditions[j];
                    if (ric.getWhen() != 0) {
                        obj = ric;
                    }
                }
                // break here and handle object
                if (obj != null) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
	 * Run list of actions for specified rule
	 * 
	 * @param ruleName
	 *            name of rule
	 * @param actions
	 *            list of actions
	 * @param entity
	 *            entity.
	 * @param ruleID
	 *            Rule id.
	 * @param eventEntityID
	 *            DB ID of triggering entity.
	 */
    protected static void runActions(String ruleName, IAppActionInfo[] actions, IAppEntity entity,
        long ruleID, long eventEntityID) {
        // One try wraps the whole loop, so an exception in one action is logged and the actions
        // after it in the array do not run.
        try {
            int type;
            IAppActionInfo action;
            for (int j = 0; j < actions.length; j++) {
                action = actions[j];
                if (action.isEnabled()) {
                    // The entity is attached before dispatch so each action works on the row that
                    // triggered the rule.
                    action.setParamEntity(entity);
                    type = action.getType();
                    switch (type) {
                        case AppRuleActionTypeEnum.DATA_UPDATE:
                            AppExecuteDataUpdate.execute(_debug, (AppRuleDataUpdatesInfo) action, ruleID, eventEntityID, ruleName, true);
                            break;
                        case AppRuleActionTypeEnum.EXTERNAL_UPDATE:
                            // External updates run under the system session, whatever session
                            // caused the change.
                            AppExecuteExternalDataUpdate.execute(_debug, (AppRuleExternalUpdateInfo) action, ruleID, ruleName, AppWorkflowManager.getSystemSession(), entity, true);
                            break;
                        case AppRuleActionTypeEnum.EMAIL:
                            AppExecuteSendEmail.execute(_debug, (AppRuleEmailInfo) action, ruleName);
                            break;
                        case AppRuleActionTypeEnum.COMMAND:
                            AppAgentManager.appAgentActionDispatch(_debug, (AppRuleCmdExecInfo) action, ruleName);
                            break;
                        // Action types other than these four are ignored.
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            AppLog.log(_context, e);
        }
    }

    /**
     * Run DBRule actions
     *
     * @param actions The actions to run
     * @param parentRule Rule the actions belong to
     */
    private static void runActions(IAppActionInfo[] actions, AppDBRuleInfo parentRule){
        // Same single try as the other overload: an exception ends the remaining actions of the
        // array.
        try{
            int type;
            IAppActionInfo action;
            String ruleName = parentRule.getName();
            for (int j=0;j<actions.length;j++){
                action = actions[j];
                // Only email and command actions are handled and no entity is attached, matching
                // the delete path where no row is opened; data and external updates are skipped.
                if (action.isEnabled()) {
                    type = action.getType();
                    switch (type) {
                        case AppRuleActionTypeEnum.EMAIL:
                            AppExecuteSendEmail.execute(_debug, (AppRuleEmailInfo) action, ruleName);
                            break;
                        case AppRuleActionTypeEnum.COMMAND:
                            AppAgentManager.appAgentActionDispatch(_debug, (AppRuleCmdExecInfo)action, ruleName);
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            AppLog.log(_context, e);
        }
    }
    
    /**
     * The flag is static, so the setting applies to every later event and scheduled task, in both
     * this class and AppScheduledRuleActions.
     */
    static public void setDebug(boolean db) {
        _debug = db;
    }

    static boolean getDebug() {
        return _debug;
    }

	/** holds the class AppEntityChangeEvent */
  static Class entityChangeEventClass;
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so startup and shutdown
   * need no throws clause.
   */
  static Class classForName(String classname) {
    try {
      return Class.forName(classname);
    } catch(ClassNotFoundException x) {
      throw new java.lang.NoClassDefFoundError(x.getMessage());
    }
  }
}
