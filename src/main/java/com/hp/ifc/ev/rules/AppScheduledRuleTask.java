package com.hp.ifc.ev.rules;

import com.hp.ifc.ev.dbrules.AppScheduledRuleActions;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.taskman.AppScheduledTask;

/**
 * A scheduled task of a database rule with a timed condition: when it comes due the condition
 * of the rule is evaluated again on the object and, if it holds, the actions of the rule run.
 */
public class AppScheduledRuleTask extends AppScheduledTask
{
	public static final String REVISION = "$Revision: 1 $";

	private AppRuleConditionCompound expression;
	private IAppActionInfo[] actions;

	/**
	 * Needed to make an empty task that load then fills from a stream.
	 */
	public AppScheduledRuleTask()
	{
	}

	/**
	 * @param entityID the entity of the object
	 * @param primaryKeyIDValue the object
	 * @param expression the condition of the rule
	 * @param actions the actions of the rule
	 */
	public AppScheduledRuleTask(AppOID entityID, AppOID primaryKeyIDValue, AppRuleConditionCompound expression,
		IAppActionInfo[] actions, AppOID ruleID, String description)
	{
		super(entityID, primaryKeyIDValue, ruleID, description);
		this.expression = expression;
		this.actions = actions;
	}

	public AppRuleConditionCompound getExpression()
	{
		return expression;
	}

	public IAppActionInfo[] getActions()
	{
		// Never null; a task without actions gives an empty array.
		return (actions == null) ? new IAppActionInfo[0] : actions;
	}

	public void run()
	{
		AppScheduledRuleActions.run(this);
	}

	public void load(IAppDataStream s)
	{
		// The superclass fields come first, then this class's. save writes them in the same order,
		// so stored tasks read back.
		super.load(s);
		loadFields(s, AppScheduledRuleTask.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppScheduledRuleTask.class);
	}
}
