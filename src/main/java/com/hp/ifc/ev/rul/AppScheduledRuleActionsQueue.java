package com.hp.ifc.ev.rul;

import com.hp.ifc.util.taskman.AppTaskManager;

import java.util.Hashtable;

/**
 * The timed rule actions waiting to run, by the identifier of their task.
 */
final class AppScheduledRuleActionsQueue
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Task identifier (Integer) to its actions. Every read and write locks this table, and the
	 * scheduled task checks it to see whether its actions are still wanted.
	 */
	private static final Hashtable pending = new Hashtable();

	private AppScheduledRuleActionsQueue()
	{
	}

	/**
	 * Queues the actions to run on a task of the task manager at the time given (milliseconds
	 * as System.currentTimeMillis); the task identifier is set on the actions.
	 */
	static void put(final AppScheduledRuleActions actions, final long when)
	{
		synchronized (pending)
		{
			// Scheduling happens under the lock, so the task's check on the table waits until the
			// identifier is set and the actions are stored below.
			int task = AppTaskManager.global().schedule(new Runnable()
			{
				public void run()
				{
					try
					{
						long wait = when - System.currentTimeMillis();
						if (wait > 0)
							Thread.sleep(wait);
					}
					catch (InterruptedException e)
					{
						// An interrupted wait ends the task without running the actions.
						return;
					}
					// waits for put to end; actions taken away meanwhile do not run
					if (pending.contains(actions))
						actions.run();
				}
			});
			actions.setTaskIdentifier(task);
			pending.put(new Integer(task), actions);
		}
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
