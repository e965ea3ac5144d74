package com.hp.ifc.rep.functions;

/**
 * The value functions by the type of value they give (the value types of the value dialog: 0
 * and 8 numbers, 1 dates, 3 booleans, 6 durations, 9 references to persons, 10 texts ...).
 * No value function is defined, so each type offers none.
 */
public final class AppValueFunctionEnum
{
	private static final AppValueFunction[] NONE = new AppValueFunction[0];

	public static final String REVISION = "$Revision: 1 $";

	private AppValueFunctionEnum()
	{
	}

	/**
	 * @return the functions that give values of the type
	 */
	public static AppValueFunction[] getValueFunctions(int type)
	{
		// The type is not used; every caller gets the same empty array.
		return NONE;
	}
}
