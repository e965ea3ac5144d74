package com.hp.ifc.ev;

/**
 * Base of the events posted on the event queue of the server (AppEventQueue) and dispatched by
 * their class to the subscribers (AppEventQueueReader).
 */
public abstract class AppEvent implements java.io.Serializable
{
	public static final String REVISION = "$Revision: 1 $";

	/** the time the event was made, in milliseconds since 1970 */
	private final long time = System.currentTimeMillis();

	/**
	 * The time is fixed when the event is made; being a serialized field, it keeps that value when
	 * the event is sent on.
	 */
	protected AppEvent()
	{
	}

	public long getTime()
	{
		return time;
	}
}
