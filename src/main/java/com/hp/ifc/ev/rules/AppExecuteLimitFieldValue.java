package com.hp.ifc.ev.rules;

import com.hp.ifc.rep.rules.actions.AppRuleLimitedRangesInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;

/**
 * Runs the action of a UI rule that limits the objects offered for a reference field of the
 * entity to the action's values, and takes the limit away again.
 */
public final class AppExecuteLimitFieldValue
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Rule Limit Field Value";

	private AppExecuteLimitFieldValue()
	{
	}

	public static void execute(boolean log, AppRuleLimitedRangesInfo info, String ruleName)
	{
		if (info == null)
			throw new IllegalArgumentException("info is required");
		if (log)
			AppLog.log(CONTEXT, "Execute Rule:" + ruleName + ", " + info.toStringEx());
		AppOID[] values = info.getValues();
		// No values gives an empty limit, so nothing is offered. This differs from null in
		// undoExecute, which takes the limit away.
		setLimit(info.getParamEntity(), info.getTargetAttribute(), values == null ? new AppOID[0] : values);
	}

	/**
	 * Takes the limit of the action away (the rule's condition no longer holds).
	 */
	public static void undoExecute(AppRuleLimitedRangesInfo info, String ruleName)
	{
		if (info == null)
			throw new IllegalArgumentException("info is required");
		setLimit(info.getParamEntity(), info.getTargetAttribute(), null);
	}

	/**
	 * Limits the last attribute of the target path on the entity; null takes the limit away.
	 */
	static void setLimit(IAppEntity entity, AppOID[] target, AppOID[] ids)
	{
		// Only a path of exactly one attribute is limited. A longer or empty path leaves the field
		// as it is.
		if (target == null || target.length != 1)
			return;
		// Only AppEntity can hold a limit. Other entities are left unchanged.
		if (entity instanceof AppEntity)
			((AppEntity) entity).setListLimit(target[0], ids);
	}
}
