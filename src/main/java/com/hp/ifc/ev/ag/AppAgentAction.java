package com.hp.ifc.ev.ag;

import com.hp.ifc.net.AppURL;

/**
 * An action the agent manager sends to an agent on another host: the agent carries it out
 * (execute) and reports the result back to the manager at the action's URL.
 */
public abstract class AppAgentAction implements java.io.Serializable
{
	public static final String REVISION = "$Revision: 1 $";

	/** the processes started by actions, waited for and cleaned up when they end */
	static final AppProcessGuard processQueue = AppProcessGuard.getQueue();

	/** the language of the messages of the action */
	private String language;
	/** the agent manager that sent the action */
	private AppURL url;

	protected AppAgentAction(String language)
	{
		// A missing language is kept as "", so the language is never null.
		this.language = (language == null) ? "" : language;
	}

	/**
	 * The agent sends the result of execute() to this URL, so it must be set before the action is
	 * sent.
	 */
	public void setURL(AppURL url)
	{
		this.url = url;
	}

	public AppURL getURL()
	{
		return url;
	}

	/**
	 * Carries the action out on the agent's host.
	 */
	protected abstract AppAgentActionResult execute();

	/**
	 * The action and where it comes from, for the log.
	 */
	public String getInfoString()
	{
		// Without a URL the " from" part is left out.
		return "[" + toString() + ((url == null) ? "" : " from " + url) + "]";
	}
}
