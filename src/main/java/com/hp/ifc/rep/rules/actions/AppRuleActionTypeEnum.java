package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.rep.actions.AppActionTypeEnum;

/**
 * The types of the actions of rules. Types 1, 2 and 5 refer to console actions
 * (AppRuleActionRefInfo); the others are actions of the rule itself. A type is named by its
 * number (its text lives in the repository).
 */
public class AppRuleActionTypeEnum
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * These three take their values from AppActionTypeEnum, so they match the kinds of console
	 * actions. The numbers of the other types must not collide with them.
	 */
	public static final int OVERVIEW = AppActionTypeEnum.OVERVIEW;
	public static final int SMARTLINK = AppActionTypeEnum.SMARTLINK;
	public static final int EXTERNAL_UPDATE = 3;
	public static final int PRINT = 4;
	public static final int PROGRAM_ACTION = AppActionTypeEnum.PROGRAM;
	public static final int COMMAND = 6;
	public static final int DATA_UPDATE = 7;
	public static final int LIMIT_FIELD_VALUE = 8;
	public static final int EMAIL = 9;
	public static final int NOTIFICATION = 10;
	public static final int LIMIT_FIELD_VALUE_BY_RELATIONS = 11;
	public static final int DYNAMIC_FORMS_BY_RELATIONS = 12;

	/**
	 * This order is the order of the returned lists and of their names. EMAIL appears only for
	 * database rules; PRINT is in neither list.
	 */
	private static final int[] UI_TYPES = {OVERVIEW, SMARTLINK, PROGRAM_ACTION, EXTERNAL_UPDATE, COMMAND, DATA_UPDATE,
		LIMIT_FIELD_VALUE, LIMIT_FIELD_VALUE_BY_RELATIONS, NOTIFICATION, DYNAMIC_FORMS_BY_RELATIONS};
	private static final int[] DB_TYPES = {EXTERNAL_UPDATE, COMMAND, DATA_UPDATE, EMAIL};

	private AppRuleActionTypeEnum()
	{
	}

	/** the action types of UI rules */
	public static int[] getAllUIRuleActionTypes()
	{
		// Cloned so that callers cannot change the shared list.
		return UI_TYPES.clone();
	}

	/** the names of the action types of UI rules, parallel to getAllUIRuleActionTypes */
	public static String[] getAllUIRuleActionTypeNames()
	{
		return names(UI_TYPES);
	}

	/** the action types of database rules */
	public static int[] getAllDBRuleActionTypes()
	{
		return DB_TYPES.clone();
	}

	/** the names of the action types of database rules, parallel to getAllDBRuleActionTypes */
	public static String[] getAllDBRuleActionTypeNames()
	{
		return names(DB_TYPES);
	}

	/**
	 * The name of a type: the name of the kind of console action for a reference, else the
	 * number of the type.
	 */
	public static String toString(int type)
	{
		if (type == OVERVIEW || type == SMARTLINK || type == PROGRAM_ACTION)
			return AppActionTypeEnum.toString(type);
		// Other types are named by their number; toString(9) gives "9".
		return String.valueOf(type);
	}

	private static String[] names(int[] types)
	{
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++)
			names[i] = toString(types[i]);
		return names;
	}
}
