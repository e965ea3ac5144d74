package com.hp.ifc.ev.rules;

import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleUpdateDataInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.IAppComparator;
import com.hp.ifc.wf.IAppEntity;

/**
 * Runs the data update action of a rule on the entity the rule runs on: each update, by its
 * sort order, sets its attribute to a fixed value or to the value of another attribute of the
 * entity. Updates computed by a value function are not run here and are logged.
 */
public final class AppExecuteDataUpdate
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Rule Data Update";

	private AppExecuteDataUpdate()
	{
	}

	/**
	 * The update of a UI rule.
	 * @param save whether the entity is saved after the update
	 */
	public static void execute(boolean log, AppRuleDataUpdatesInfo info, long ruleID, String ruleName, boolean save)
	{
		// A UI rule has no event entity, so 0 is passed.
		execute(log, info, ruleID, 0L, ruleName, save);
	}

	/**
	 * The update of a database rule; the object is marked as updated by the rule, so that its
	 * change does not trigger the rule again.
	 * @param eventEntityID the entity of the event, 0 for none
	 * @param save whether the entity is saved after the update
	 */
	public static void execute(boolean log, AppRuleDataUpdatesInfo info, long ruleID, long eventEntityID, String ruleName,
		boolean save)
	{
		if (info == null)
			throw new IllegalArgumentException("info is required");
		IAppEntity entity = info.getParamEntity();
		if (entity == null)
			throw new IllegalArgumentException("AppRuleDataUpdatesInfo.setParamEntity() not called.");
		if (log)
			AppLog.log(CONTEXT, "Execute Rule:" + ruleName + ", " + info.toStringEx());
		// The sorted copy leaves the action's own array in its order.
		AppRuleUpdateDataInfo[] updates = sorted(info.getUpdateDataInfos());
		// Returns before beginEdit, so an empty action never leaves an edit open.
		if (updates.length == 0)
			return;
		if (save)
			entity.beginEdit(false);
		boolean done = false;
		try
		{
			for (int i = 0; i < updates.length; i++)
			{
				AppOID[] attribute = updates[i].getAttribute();
				AppValueContainer vc = updates[i].getValueFromField();
				// Updates without a target or a value source are skipped.
				if (attribute == null || attribute.length == 0 || vc == null)
					continue;
				if (vc.getFunctionInfo() != null)
				{
					AppLog.log(CONTEXT, "Rule:" + ruleName + ", value function of " + updates[i] + " not run");
					continue;
				}
				Object value;
				// A source attribute wins over the fixed value.
				if (vc.getAttribute() != null && vc.getAttribute().length > 0)
				{
					value = entity.getValue(vc.getAttribute());
				}
				else
				{
					value = vc.getObjectValue();
				}
				entity.setValue(attribute, value, false);
				if (log)
					AppLog.log(CONTEXT, "Rule:" + ruleName + ", " + updates[i] + " = " + value);
			}
			if (save)
				saveUpdated(entity, ruleID);
			done = true;
		}
		finally
		{
			// Any failure, including one from saving, cancels the edit begun above.
			if (save && !done)
				entity.cancelEdit();
		}
	}

	/**
	 * Saves the entity a rule updated; the rule's update is queued first, so the rule does not
	 * run again on its own change.
	 */
	static void saveUpdated(IAppEntity entity, long ruleID)
	{
		// The mark is queued before the save, so the change event the save causes finds it. With
		// no rule or no object identifier, nothing is marked.
		if (ruleID != 0 && entity.getID() != null)
			AppUpdatedByDBRuleQueue.put(new AppUpdatedByDBRuleEntry(ruleID, entity.getID().longValue()));
		entity.saveEdit();
	}

	private static AppRuleUpdateDataInfo[] sorted(AppRuleUpdateDataInfo[] updates)
	{
		if (updates == null)
			return new AppRuleUpdateDataInfo[0];
		AppRuleUpdateDataInfo[] a = new AppRuleUpdateDataInfo[updates.length];
		// The copy is sorted, so the caller's array keeps its order.
		System.arraycopy(updates, 0, a, 0, a.length);
		AppArrays.sort(a, new IAppComparator()
		{
			public int compare(Object x, Object y)
			{
				int i = ((AppRuleUpdateDataInfo) x).getSortOrder();
				int j = ((AppRuleUpdateDataInfo) y).getSortOrder();
				// Ascending sort order: updates with order 1 run before those with order 2.
				return i < j ? -1 : (i == j ? 0 : 1);
			}
		});
		return a;
	}
}
