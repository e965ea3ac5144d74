package com.hp.ifc.rep.rules.uirules;

import com.hp.ifc.types.AppOID;

/**
 * The events a UI rule is fired on: a trigger attribute changed (0), an object is created (2),
 * opened (3) or saved (4).
 */
public final class AppUIRuleEventTypeEnum
{
	public static final String REVISION = "$Revision: 1 $";

	public static final int valueChanged = 0;
	public static final int newObject = 2;
	public static final int openObject = 3;
	public static final int saveObject = 4;

	private AppUIRuleEventTypeEnum()
	{
	}

	public static int[] getEventTypes()
	{
		// 1 is no event type here; getEventTypeNames follows this order.
		return new int[] { valueChanged, newObject, openObject, saveObject };
	}

	/**
	 * The names of the event types for rules of the entity (parallel to getEventTypes).
	 */
	public static String[] getEventTypeNames(AppOID entity)
	{
		int[] types = getEventTypes();
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++)
			names[i] = toString(types[i]);
		return names;
	}

	/** no label is known for the events: their number is shown */
	public static String toString(int value)
	{
		// Any number, valid or not, becomes its text, e.g. 3 gives "3"; null is never returned.
		return String.valueOf(value);
	}
}
