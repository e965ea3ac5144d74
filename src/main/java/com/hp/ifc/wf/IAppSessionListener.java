package com.hp.ifc.wf;

/**
 * Told when the session it listens to changed (logged in again, time zone changed).
 */
public interface IAppSessionListener
{
	/**
	 * This is called after the change, with the session the listener was added to.
	 */
	public void sessionChanged(AppSession session);
}
