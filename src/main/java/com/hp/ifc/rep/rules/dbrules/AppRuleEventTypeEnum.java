package com.hp.ifc.rep.rules.dbrules;

/**
 * The events a database rule is fired on: the insert (2), update (3) and delete (4) of an
 * object, as the actions of the queries writing them.
 */
public final class AppRuleEventTypeEnum
{
	public static final String REVISION = "$Revision: 1 $";

	public static final int insert = 2;
	public static final int update = 3;
	public static final int delete = 4;

	private AppRuleEventTypeEnum()
	{
	}

	public static boolean valid(int value)
	{
		// Relies on insert, update and delete being the unbroken run 2 to 4; a value added outside
		// it needs this check changed.
		return value >= insert && value <= delete;
	}

	public static int[] getAllRuleActions()
	{
		return new int[] { insert, update, delete };
	}

	/**
	 * The names of the events of the entity's rules, parallel to getAllRuleActions.
	 */
	public static String[] getAllRuleActionNames(com.hp.ifc.types.AppOID entityID)
	{
		int[] types = getAllRuleActions();
		String[] names = new String[types.length];
		// Each name is the number as text, so the result is {"2", "3", "4"}.
		for (int i = 0; i < types.length; i++)
			names[i] = toString(types[i]);
		return names;
	}

	/** no label is known for the events: their number is shown */
	public static String toString(int value)
	{
		return valid(value) ? String.valueOf(value) : null;
	}
}
