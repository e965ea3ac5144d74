package com.hp.ifc.ev.ag;

import com.hp.ifc.util.AppLog;

/**
 * The debug output of the agent subsystem: written to the log while debugging is on.
 */
public final class AppAgentDebug
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Agent";

	/**
	 * Off until setDebug(true) is called.
	 */
	private static boolean debug;

	private AppAgentDebug()
	{
	}

	public static void setDebug(boolean on)
	{
		debug = on;
	}

	/**
	 * The caller builds the text even while debugging is off.
	 */
	public static void println(String text)
	{
		if (debug)
			AppLog.log(CONTEXT, text);
	}

	public static void println(Throwable t)
	{
		if (debug)
			AppLog.log(CONTEXT, t);
	}
}
