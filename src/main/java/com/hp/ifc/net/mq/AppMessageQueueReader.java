package com.hp.ifc.net.mq;

import com.hp.ifc.util.AppLog;

import java.util.Vector;

/**
 * Receives the messages other programs send to this one (through its ITP service) and hands
 * each, on the reader's own thread, to every subscriber.
 */
public final class AppMessageQueueReader implements Runnable
{
	public static final String REVISION = "$Revision: 1 $";

	private static final Vector subscribers = new Vector();
	private static final Vector messages = new Vector();
	private static Thread reader = null;

	private AppMessageQueueReader()
	{
	}

	/** Starts the reader thread (also started by the first subscriber or message). */
	public static void startup()
	{
		// The messages lock also guards the reader field, which shutdown and run read and change.
		synchronized (messages)
		{
			if (reader != null)
				return;
			reader = new Thread(new AppMessageQueueReader(), "Message queue reader");
			reader.setDaemon(true);
			reader.start();
		}
	}

	/** Stops the reader thread; messages not yet handed on are dropped. */
	public static void shutdown()
	{
		synchronized (messages)
		{
			if (reader == null)
				return;
			reader.interrupt();
			// Clearing the field stops the old thread even if it misses the interrupt, because run
			// compares reader with itself.
			reader = null;
			messages.removeAllElements();
		}
	}

	/** Adds a subscriber (once). */
	public static void subscribe(IAppMessageHandler handler)
	{
		synchronized (subscribers)
		{
			if (!subscribers.contains(handler))
				subscribers.addElement(handler);
		}
		startup();
	}

	/**
	 * Queues a received message for the subscribers; returns whether there is any subscriber.
	 */
	public static boolean post(IAppMessage message)
	{
		startup();
		synchronized (messages)
		{
			messages.addElement(message);
			messages.notifyAll();
		}
		// This reads the subscribers without their lock; a Vector's isEmpty synchronizes on its
		// own.
		return !subscribers.isEmpty();
	}

	public void run()
	{
		Thread self = Thread.currentThread();
		while (true)
		{
			IAppMessage message;
			synchronized (messages)
			{
				while (messages.isEmpty())
				{
					// An old thread left over after shutdown exits here instead of waiting.
					if (reader != self)
						return;
					try
					{
						messages.wait();
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
				// Checked again after waking, because a startup after shutdown may have started a
				// new reader, and only the current one takes messages.
				if (reader != self)
					return;
				message = (IAppMessage) messages.elementAt(0);
				messages.removeElementAt(0);
			}
			IAppMessageHandler[] handlers;
			synchronized (subscribers)
			{
				// The handlers are copied so they run outside the lock; a handler that subscribes
				// another takes effect from the next message.
				handlers = new IAppMessageHandler[subscribers.size()];
				subscribers.copyInto(handlers);
			}
			for (int i = 0; i < handlers.length; i++)
			{
				try
				{
					handlers[i].handleMessage(message);
				}
				catch (Throwable t)
				{
					AppLog.log("Message Queue", t);
				}
			}
		}
	}
}
