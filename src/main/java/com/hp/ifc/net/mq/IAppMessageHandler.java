package com.hp.ifc.net.mq;

/**
 * A subscriber of the AppMessageQueueReader: gets every message the program receives.
 */
public interface IAppMessageHandler
{
	/**
	 * Handed every message, so a handler ignores the kinds it does not use.
	 */
	public void handleMessage(IAppMessage message);
}
