package com.hp.ifc.ev;

/**
 * A subscriber to events of a class on the event queue (AppEventQueueReader.subscribe).
 */
public interface IAppEventHandler
{
	/**
	 * Handles an event read from the queue.
	 */
	void handleEvent(AppEvent event);
}
