package com.hp.ifc.rep.exportConfig;

/**
 * When an export or import job pauses for the user: never (0), on an error (1), on a warning
 * or error (2). A condition is named by its number.
 */
public final class AppPauseCondition
{
	public static final String REVISION = "$Revision: 1 $";

	public static final int NEVER = 0;
	public static final int ON_ERROR = 1;
	public static final int ON_WARNING = 2;

	private AppPauseCondition()
	{
	}

	/** the names of the conditions, by condition */
	public static String[] getPauseConditionNames()
	{
		// Index i holds the name of condition i; this needs the conditions to stay 0, 1, 2 in
		// order.
		return new String[] {String.valueOf(NEVER), String.valueOf(ON_ERROR), String.valueOf(ON_WARNING)};
	}
}
