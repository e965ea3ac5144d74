package com.hp.ifc.rep.exportConfig;

/**
 * The levels of the log of an export or import: errors only (0), warnings too (1), everything
 * (2). A level is named by its number.
 */
public final class AppLogLevel
{
	public static final String REVISION = "$Revision: 1 $";

	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int INFO = 2;

	private AppLogLevel()
	{
	}

	/** the names of the levels, by level */
	public static String[] getLogLevelNames()
	{
		// Index i holds the name of level i; this needs the levels to stay 0, 1, 2 in order.
		return new String[] {String.valueOf(ERROR), String.valueOf(WARNING), String.valueOf(INFO)};
	}
}
