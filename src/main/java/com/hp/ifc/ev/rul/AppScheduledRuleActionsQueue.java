package com.hp.ifc.ev.rul;

import java.util.Hashtable;

/**
 * The timed rule actions waiting to run, by the identifier of their task.
 */
final class AppScheduledRuleActionsQueue
{
	public static final String REVISION = "$Revision: 1 $";

	private static final Hashtable pending = new Hashtable();

	private AppScheduledRuleActionsQueue()
	{
	}

	/**
	 * Takes the actions of the task away.
	 * @return the actions, null if none waited
	 */
	static Object remove(Integer taskIdentifier)
	{
		return pending.remove(taskIdentifier);
	}
}
