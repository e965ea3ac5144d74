package com.hp.ifc.ev.ag;

import java.io.IOException;
import java.util.Vector;

/**
 * Keeps the processes started by agent actions: a guard thread waits for each one to end and
 * then closes its streams, so that finished processes leave nothing open.
 */
final class AppProcessGuard
{
	public static final String REVISION = "$Revision: 1 $";

	private static final AppProcessGuard queue = new AppProcessGuard();

	private final Vector processes = new Vector();
	private Thread guard;

	private AppProcessGuard()
	{
	}

	static AppProcessGuard getQueue()
	{
		return queue;
	}

	/**
	 * Hands a started process to the guard.
	 */
	static void launch(String cmdLine, Process p)
	{
		AppAgentDebug.println("Guarding process of " + cmdLine);
		synchronized (queue)
		{
			queue.processes.addElement(p);
			if (queue.guard == null)
			{
				queue.guard = new Thread(new Runnable()
				{
					public void run()
					{
						queue.guardProcesses();
					}
				}, "Agent process guard");
				queue.guard.setDaemon(true);
				queue.guard.start();
			}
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
		if (processes.isEmpty())
			return null;
		Object o = processes.elementAt(0);
		processes.removeElementAt(0);
		return o;
	}

	private void guardProcesses()
	{
		while (true)
		{
			Process p;
			synchronized (this)
			{
				while (processes.isEmpty())
				{
					try
					{
						wait();
					}
					catch (InterruptedException e)
					{
					}
				}
				p = (Process) dequeueItem();
			}
			final Process process = p;
			// each process is waited for by its own thread, so a long one holds up no other
			Thread t = new Thread(new Runnable()
			{
				public void run()
				{
					cleanUp(process);
				}
			}, "Agent process");
			t.setDaemon(true);
			t.start();
		}
	}

	private static void cleanUp(Process p)
	{
		try
		{
			p.waitFor();
			p.getErrorStream().close();
			p.getInputStream().close();
			p.getOutputStream().close();
		}
		catch (InterruptedException e)
		{
		}
		catch (IOException e)
		{
		}
		finally
		{
			p.destroy();
		}
	}
}
