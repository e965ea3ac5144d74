package com.hp.ifc.ev.dbrules;

import com.hp.ifc.ev.rules.AppScheduledRuleTask;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.taskman.AppScheduledTask;

/**
 * The earlier stored form of a scheduled task of a database rule; such records are read and
 * turned into AppScheduledRuleTask (convert).
 */
public class AppScheduledRuleActionsInfo implements java.io.Serializable
{
	/**
	 * Stored records are read back by Java serialization, so this value and the field names and
	 * types below must stay as they are, or the earlier records no longer read.
	 */
	public static final String REVISION = "$Revision: 1 $";

	private static final long serialVersionUID = 1L;

	private AppOID entityID;
	private AppOID primaryKeyIDValue;
	private AppRuleConditionCompound expression;
	private IAppActionInfo[] actions;
	private AppOID ruleID;
	private String description;
	private long when;
	private String url;

	/**
	 * The task in its present form.
	 */
	public AppScheduledTask convert()
	{
		// The constructor takes neither the time nor the URL, so both are set on the task after it
		// is made.
		AppScheduledRuleTask task = new AppScheduledRuleTask(entityID, primaryKeyIDValue, expression, actions, ruleID, description);
		task.setWhen(when);
		task.setUrl(url);
		return task;
	}
}
