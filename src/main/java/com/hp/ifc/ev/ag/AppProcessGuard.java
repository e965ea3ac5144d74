package com.hp.ifc.ev.ag;

import java.util.Vector;

/**
 * The processes started by agent actions, in the order they were started: the agent worker
 * of AppAgentActionCmdLine waits on this queue for each one to end and then closes its streams.
 */
final class AppProcessGuard
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The one queue that launch() fills and the agent worker reads.
	 */
	private static final AppProcessGuard queue = new AppProcessGuard();

	private final Vector processes = new Vector();

	private AppProcessGuard()
	{
	}

	static AppProcessGuard getQueue()
	{
		return queue;
	}

	/**
	 * Hands a started process to the agent worker.
	 */
	static void launch(String cmdLine, Process p)
	{
		AppAgentDebug.println("Guarding process of " + cmdLine);
		// Synchronized on the queue, the same lock as the synchronized methods, so that adding and
		// taking never interleave.
		synchronized (queue)
		{
			queue.processes.addElement(p);
			// Wakes the agent worker waiting on the queue.
			queue.notifyAll();
		}
	}

	synchronized boolean isEmpty()
	{
		return processes.isEmpty();
	}

	/**
	 * The oldest process handed over, null if there is none.
	 */
	synchronized Object dequeueItem()
	{
		// Null when the queue is empty, so the worker has to wait and check again.
		if (processes.isEmpty())
			return null;
		Object o = processes.elementAt(0);
		processes.removeElementAt(0);
		return o;
	}
}
