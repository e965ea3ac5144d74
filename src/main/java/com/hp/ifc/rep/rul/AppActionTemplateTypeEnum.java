package com.hp.ifc.rep.rul;

import com.hp.ifc.rep.AppDictionary;

/**
 * Action type codes 1 to 3, which the action templates store as their type.
 */
public class AppActionTemplateTypeEnum
{
	public static final int cmdAction = 1;
	public static final int emailAction = 2;
	public static final int updateDataAction = 3;

	/**
	 * Must match the range of the constants above.
	 */
	public static boolean valid(int value)
	{
		return (value >= 1 && value <= 3);
	}

	public static int[] getAllRuleTypeActionTypes()
	{
		int[]	types = new int[]  {cmdAction, emailAction, updateDataAction};
		return types;
	}

	public static String[] getAllRuleActionTypeNames()
	{
		String[] names = new String[] 
		{ AppActionTemplateTypeEnum.toString(cmdAction),
			AppActionTemplateTypeEnum.toString(emailAction),
			AppActionTemplateTypeEnum.toString(updateDataAction)};
		return names;
	}
    
	/**
	 * Returns the dictionary label for the type, or null for an unknown value.
	 */
	public static String toString(int value)
	{
		switch (value)
		{
			case cmdAction:
				return AppDictionary.getInstance().getLabelText(281479176192020L);
			case emailAction:
				return AppDictionary.getInstance().getLabelText(281479176192021L);
			case updateDataAction:
				return AppDictionary.getInstance().getLabelText(281479176192022L);

			default:
				return null;
		}
	}
	
	public static final String REVISION = "$Revision: 5 $";
}
