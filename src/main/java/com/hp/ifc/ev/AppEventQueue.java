package com.hp.ifc.ev;

import java.util.Vector;

/**
 * The event queue of the server: events are put on it and read, in order, by the event queue
 * readers.
 */
public final class AppEventQueue
{
	public static final String REVISION = "$Revision: 1 $";

	private static final Vector events = new Vector();

	private AppEventQueue()
	{
	}

	/**
	 * Posts an event.
	 */
	public static void put(AppEvent event)
	{
		// Null is dropped, so waitForEvent() never returns null.
		if (event == null)
			return;
		synchronized (events)
		{
			events.addElement(event);
			// notify wakes a single waiting reader, one for each event put.
			events.notify();
		}
	}

	/**
	 * The oldest event, waiting until there is one.
	 */
	public static AppEvent waitForEvent() throws InterruptedException
	{
		synchronized (events)
		{
			// A loop, because a woken reader can find the event already taken by another reader.
			while (events.isEmpty())
				events.wait();
			AppEvent e = (AppEvent) events.elementAt(0);
			events.removeElementAt(0);
			return e;
		}
	}

	/** the number of events waiting */
	public static int getSize()
	{
		// The count may be out of date as soon as it is returned.
		return events.size();
	}
}
