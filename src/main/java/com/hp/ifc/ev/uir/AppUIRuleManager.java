package com.hp.ifc.ev.uir;

import com.hp.ifc.ev.rules.AppEvaluateCondition;
import com.hp.ifc.ev.rules.AppExecuteCmdLine;
import com.hp.ifc.ev.rules.AppExecuteDataUpdate;
import com.hp.ifc.ev.rules.AppExecuteExternalDataUpdate;
import com.hp.ifc.ev.rules.AppExecuteLimitFieldValue;
import com.hp.ifc.ev.rules.AppExecuteLimitFieldValueByRelations;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.actions.AppActionTypeEnum;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppDynamicFormsByRelationsInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionRefInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionTypeEnum;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleExternalUpdateInfo;
import com.hp.ifc.rep.rules.actions.AppRuleLimitRangeByRelationsInfo;
import com.hp.ifc.rep.rules.actions.AppRuleLimitedRangesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.rep.rules.actions.AppRuleUpdateDataInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cmd.ActionsUserNotificationMessage;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.app.Application;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.MessageBox;

import java.util.Hashtable;

/**
 * Runs UI rules for an entity: undoes limit-field actions of all candidate rules, then evaluates
 * each rule and runs its actions in sorted order. State is static and shared by all callers.
 */
public final class AppUIRuleManager {

	private static final String _context = "UIRuleManager";
	private static int currentEntityLockID = 0;
	private final static boolean debug = AppGeneralSettings.getValueAsBoolean(281478920012239L);
	private static AppOID lastRuleEntityID = null;
	private static int lastRuleEntityLockID = 0;
	private static AppOID lastRuleOID = null;
	/**
	 * Keyed by thread so a stop request from one thread's notification action only halts that
	 * thread's action loop.
	 */
	private static Hashtable stopSubsequentActionFlagHt = new Hashtable();
	public static final String REVISION = "$Revision: 33 $";

	/**
	 * Climbs form owners until it finds the form whose entity matches parEntity; if none matches,
	 * the given form is returned unchanged.
	 */
	private static Object checkCurrentForm(AppDataForm currForm, IAppEntity entity, IAppEntity parEntity) {
		Object rtn = currForm; //defaults to the given form.
		AppDataForm p = currForm;
		IAppEntity e = entity;
		// Owners must be AppDataForm, otherwise the cast throws. A null entity never compares
		// equal, so the climb continues past it.
		while (!compareEntity(e, parEntity)) {
			p = (AppDataForm) p.getOwner();
			if (p == null) {
				AppDebug.println("Form does not call setOwner.");
				break;
			} else {
				e = p.getEntity();
			}
		}
		if (e != null && compareEntity(e, parEntity)) {
			rtn = p;
		}
		return rtn;
	}

	/**
	 * Undoes the enabled limit field value actions of a rule.
	 * @param actions the actions of the rule
	 * @param actionRules the action refs of the rule
	 * @param p the entity which triggered the rule
	 * @param uiri the rule info
	 */
	private static void undoRunActions(IAppActionInfo[] actions, AppRuleActionRefInfo[] actionRules, IAppEntity p, AppUIRuleInfo uiri) {

		for (int i = 0; i < actions.length; i++) {
			IAppActionInfo iai = actions[i];
			if (((AppAbstractRuleActionInfo) iai).isEnabled() == false) {
				continue;
			}

			int actionType = iai.getType();

			//The paramEntity -- set to the 'active' entity.
			iai.setParamEntity(p);

			switch (actionType) {

				case AppRuleActionTypeEnum.LIMIT_FIELD_VALUE : {
					AppExecuteLimitFieldValue.undoExecute((AppRuleLimitedRangesInfo) iai, uiri.getName());
					break;
				}
				default : {
					break;
				}
			}
		}
	}

	/**
	 * Clears the remembered last fired rule only when it belongs to the given entity.
	 */
	public static void emptyLastFiredUIRule(AppOID entityID) {
		if (AppOID.equals(entityID, lastRuleEntityID)) {
			lastRuleEntityID = null;
			lastRuleOID = null;
			lastRuleEntityLockID = 0;
		}
	}

	public static void setStopSubsequentActionFlag() {
		stopSubsequentActionFlagHt.put(Thread.currentThread(), Boolean.TRUE);
	}

	public static Object getStopSubsequentActionFlag() {
		return stopSubsequentActionFlagHt.get(Thread.currentThread());
	}

	/**
	 * Check the list of rules against the parametized entity across all
	 * entity actions pertaining to that entity.
	 * @param p IAppEntity
	 */
	public static boolean checkForRules(IAppEntity p, int opAction, AppOID[] targetEntityTypes) {
		return checkForRules(p, opAction, targetEntityTypes, null);
	}

	/**
	 * Check the list of rules against the parametized entity across all
	 * entity actions pertaining to that entity.
	 * @param p IAppEntity
	 */
	public static boolean checkForRules(IAppEntity p, int opAction, AppOID[] targetEntityTypes, Object context) {
		return checkForRules(p, opAction, targetEntityTypes, context, null);
	}

	/**
	 * Check the list of rules against the parametized entity across all
	 * entity actions pertaining to that entity.
	 * @param p IAppEntity
	 * @return a <code>boolean</code> value signifying whether or not the rule execution
	 * was allowed to continue based upon the user's response, if present.
	 * A true value indicates to continue.  A false value indicates to stop processing.
	 */
	public static boolean checkForRules(IAppEntity p, int opAction, AppOID[] targetEntityTypes, Object context1, Object context2) {
		// A null entity does nothing and reports continue.
		if (p != null) {
			//
			//Rules are only checked when the active entity is a "Master Table".
			//
			if (p.getEntityInfo().isMaster() == true) {
				Cursor oldCursor = AppCursor.getCurrent();
				Cursor.WAIT.setCurrent();
				try {
					AppUIRuleInfo[] uiRules = AppUIRules.getInfosForEntityAndAction(p.getEntityInfo().getID(), opAction, targetEntityTypes, context1);
					if (uiRules != null) {
						//Undo pass
						for (int i = 0; i < uiRules.length; i++) {
							AppUIRuleInfo uiri = uiRules[i];
							if (uiri == null || uiri.getBlocked() == true) {
								continue;
							}
							IAppActionInfo[] actions = uiri.getActions();
							AppRuleActionRefInfo[] actionRules = uiri.getActionRefs();

							// If there are no actions to perform and
							// there are no actions to snapshot, then there is no point in evaluating the rule conditions
							if (actions.length > 0 || actionRules.length > 0) {
								if (AppCompilerDirectives.DEBUG) {
									AppDebug.println(_context + "Undo Rule: \"" + uiri.getName() + "\" " + uiri.getConditionsString(p.getSession()));
								}
								undoRunActions(actions, actionRules, p, uiri);
							}

						}

						for (int i = 0; i < uiRules.length; i++) {
							AppUIRuleInfo uiri = uiRules[i];
							if (uiri == null || uiri.getBlocked() == true) {
								continue;
							}
							IAppActionInfo[] actions = uiri.getActions();
							AppRuleActionRefInfo[] actionRules = uiri.getActionRefs();
							// If there are no actions to perform and
							// there are no actions to snapshot, then there is no point in evaluating the rule conditions
							if (actions.length > 0 || actionRules.length > 0) {
								if (AppCompilerDirectives.DEBUG) {
									AppDebug.println(_context + " Evaluate Rule: \"" + uiri.getName() + "\" " + uiri.getConditionsString(p.getSession()));
								}

								if (AppEvaluateCondition.evaluate(uiri.getExpression(), p, uiri.getName(), true, debug)) {
									if (AppCompilerDirectives.DEBUG) {
										AppDebug.println(_context + " Rule \"" + uiri.getName() + "\" was valid");
									}
									//Remember the lock id of the entity that fired the rule.
									if (p instanceof AppEntity && p != null) {
										currentEntityLockID = ((AppEntity) p).getLockID();
									}
									//Remember which rule last fired for which entity.
									lastRuleEntityID = p.getID();
									lastRuleEntityLockID = currentEntityLockID;
									lastRuleOID = uiri.getID();
									// False is returned only when a notification action stopped
									// processing; the remaining rules are then skipped.
									if (runActions(actions, actionRules, p, uiri, context2) == false) {
										return false;
									}
								} else {
									// The rule was false 
									if (AppCompilerDirectives.DEBUG) {
										if (AppCompilerDirectives.DEBUG) {
											AppDebug.println(_context + " Rule \"" + uiri.getName() + "\" was false");
										}
									}
								}
							}
						}//end for loop.
					}
				} catch (Throwable th) {
					AppLog.log(_context, th);
					AppUIManager.showErrorBox(th);
				} finally {
					// Restores the cursor that was current before WAIT was set, on every path out
					// of the try.
					oldCursor.setCurrent();
				}
			}
		}
		// Non-master entities return true without rule checks and without the wait cursor.
		return true;
	}
	
	/**
	 * executes a rule's action.
	 * @param action the action to execute
	 * @param p the entity which triggered the execution of the rule
	 * @param uiri the rule info for the rule being executed
	 * @param context in case the rule has a workflow transition executed with the form being transitioned, pass in
	 * the applicable uiri form, else pass null.
	 */
	private static boolean runAction(IAppActionInfo action, IAppEntity p, AppUIRuleInfo uiri, Object context) {
		if (((AppAbstractRuleActionInfo) action).isEnabled() == false) {
			return true;
		}
		//The paramEntity -- set to the 'active' entity.
		action.setParamEntity(p);

		String ruleName = uiri.getName();
		int actionType = action.getType();

		switch (actionType) {
			case AppRuleActionTypeEnum.EXTERNAL_UPDATE : {
				AppExecuteExternalDataUpdate.execute(debug, (AppRuleExternalUpdateInfo) action, uiri.getID().longValue(), ruleName, AppUIManager.getSession(), p, false);
				break;
			}
			case AppRuleActionTypeEnum.COMMAND : {
				AppExecuteCmdLine.execute(debug, (AppRuleCmdExecInfo) action, ruleName);
				break;
			}
			case AppRuleActionTypeEnum.DATA_UPDATE : {
				AppExecuteDataUpdate.execute(debug, (AppRuleDataUpdatesInfo) action, uiri.getID().longValue(), ruleName, false);
				break;
			}
			case AppRuleActionTypeEnum.LIMIT_FIELD_VALUE : {
				AppExecuteLimitFieldValue.execute(debug, (AppRuleLimitedRangesInfo) action, ruleName);
				break;
			}
			case AppRuleActionTypeEnum.NOTIFICATION : {
				boolean rc = ActionsUserNotificationMessage.execute(debug, (AppRuleNotificationActionInfo) action, ruleName);

				if (!rc) { // If anything less than ok requested, stop
					// processing rule.
					setStopSubsequentActionFlag();
					return false;
				}
				break;
			}
			case AppRuleActionTypeEnum.LIMIT_FIELD_VALUE_BY_RELATIONS : {
				AppExecuteLimitFieldValueByRelations.execute(debug, (AppRuleLimitRangeByRelationsInfo) action, ruleName);
				break;
			}
			case AppRuleActionTypeEnum.DYNAMIC_FORMS_BY_RELATIONS : {
				// Dynamic form actions run only when the rule's condition check reports it accepts
				// anything.
				if (uiri.checkConditionIsAnything()) {
					AppExecuteDynamicFormByRelations.execute(debug, (AppDynamicFormsByRelationsInfo) action, ruleName, context);
				}
				break;
			}
			default : {
				// Other action types are not executed here.
				break;
			}
		}
		return true;
	}

	/**
	 * executes a rule action ref object
	 * @param actionRef the action ref to execute
	 * @param p the entity which triggered the execution of the rule
	 * @param uiri the rule info for the rule being executed
	 * @param form in case the rule has a workflow transition executed with the form being transitioned, pass in
	 * the applicable uiri form, else pass null.
	 */
	private static boolean runAction(AppRuleActionRefInfo actionRef, IAppEntity p, AppUIRuleInfo uiri, Object form) {
		if (actionRef == null || actionRef.getBlocked() == true) {
			return true;
		}
		IAppActionInfo action = actionRef.getActionInfo();
		if (action == null) {
			return true;
		}
		// Only action types 1, 2 and 5 are executed through their command; other types fall
		// through with true.
		switch (action.getType()) {
			case AppActionTypeEnum.OVERVIEW :
			case AppActionTypeEnum.SMARTLINK :
			case AppActionTypeEnum.PROGRAM :
				{
				//The paramEntity -- set to the 'active' entity.
				action.setParamEntity(p);

				//check for the current form only if the command/action is the insert
				//work order command.  Else just pass the current form in.
				if (form == null) {
					form = Application.getActiveForm();
				}
				// Only the Workorder action gets the owner form whose entity matches the rule
				// entity.
				if (action.getIconName().equals("Workorder") && form instanceof AppDataForm) {
					AppDataForm currForm = (AppDataForm) form;
					form = checkCurrentForm(currForm, currForm.getEntity(), p);
				}
				action.setParamParentControl(form);
				// 6 is the value this code treats as confirmation from MessageBox.show; without a
				// warning the command runs directly.
				int result = 6;
				if (actionRef.showWarning() == true) {
					result = MessageBox.show(AppMsg.translate(281484172853549L, null, null, action.toStringEx()), AppUIManager.getLabelText(281481141747904L), 36);
				}
				if (result == 6) {
					action.getCommand().execute(action);
				}
			}
		}
		return true;
	}

	/**
	 * Iterate through all rules for the entity and get all attributes which are set by an update value action
	 * whose source value comes from function 21.
	 * @param entityId AppOID
	 * @return AppAttributeSelection
	 */
	public static AppAttributeSelection getAttributesUIRules(AppOID entityId) {
		AppAttributeSelection selection = new AppAttributeSelection();
		AppUIRuleInfo[] allForEntities = AppUIRules.getRules();
		if (allForEntities != null) {
			AppUIRuleInfo[] rules = allForEntities.clone();
			AppArrays.sort(rules);
			AppUIRuleInfo uiri;
			for (int i = 0; i < rules.length; i++) {
				uiri = rules[i];
				if (uiri == null || uiri.getBlocked() == true) {
					continue;
				}
				if (uiri.getEntityID().equals(entityId) == false) {
					continue;
				}
				//
				//get the actions that affect this entity.
				IAppActionInfo[] actions = uiri.getActions();
				// proceed
				if (actions != null && actions.length > 0)
					for (int index = 0; index < actions.length; index++) {
						if (actions[index].getType() == AppRuleActionTypeEnum.DATA_UPDATE) {
							AppRuleUpdateDataInfo rudi[] = ((AppRuleDataUpdatesInfo) actions[index]).getUpdateDataInfos();
							//Iterate through attribute and values.
							for (int j = 0; j < rudi.length; j++) {
								if (rudi[j].getValueFromField() != null && rudi[j].getValueFromField().getFunctionInfo() != null && rudi[j].getValueFromField().getFunctionInfo().getFunction() != null && rudi[j].getValueFromField().getFunctionInfo().getFunction().iValue == 21) {
									AppOID[] attributes = rudi[j].getAttribute();
									for (int k = 0; k < attributes.length; k++) {
										// The whole attributes array is put on each pass, so the
										// inner loop repeats the same call; putValueIfNotExists
										// keeps the selection free of duplicates.
										selection.putValueIfNotExists(attributes);
									}
								}
							}
						}
					}
			}
		}
		return selection;
	}

	private static boolean runActions(IAppActionInfo[] actions, AppRuleActionRefInfo[] actionRules, IAppEntity p, AppUIRuleInfo uiri, Object form) {
		Object[] sortedActions = AppAbstractRuleInfo.sortActions(uiri);
		// Runs in the order from sortActions, not in the order of the actions and refs arrays
		// passed in.
		for (int i = 0; i < sortedActions.length; i++) {
			if (sortedActions[i] instanceof IAppActionInfo) {
				runAction((IAppActionInfo) sortedActions[i], p, uiri, form);
			} else if (sortedActions[i] instanceof AppRuleActionRefInfo) {
				runAction((AppRuleActionRefInfo) sortedActions[i], p, uiri, form);
			}
			Object flag = getStopSubsequentActionFlag();
			if (flag != null) {
				// The flag is cleared before returning so the next rule run on this thread starts
				// unstopped.
				removeStopSubsequentActionFlag();
				return false;
			}
		}
		return true;
	}

	/**
	 * Entities are matched by their id's long value; null on either side is never a match.
	 */
	private static boolean compareEntity(IAppEntity entity1, IAppEntity entity2) {
		if (entity1 == null || entity2 == null)
			return false;

		if (entity1.getID().longValue() == entity2.getID().longValue())
			return true;

		return false;
	}

	public static void removeStopSubsequentActionFlag() {
		stopSubsequentActionFlagHt.remove(Thread.currentThread());

	}
}
