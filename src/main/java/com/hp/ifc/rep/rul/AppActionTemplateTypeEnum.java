/*
 * Integer codes for the three kinds of action template, numbered 1 to 3, with a range check, an
 * array of all codes, and display names taken from dictionary labels.
 */
package com.hp.ifc.rep.rul;

import com.hp.ifc.rep.AppDictionary;

public class AppActionTemplateTypeEnum
{
	public static final int cmdAction = 1;
	public static final int emailAction = 2;
	public static final int updateDataAction = 3;

	/**
	 * Relies on the codes being the contiguous range 1 to 3; a new kind needs the upper bound
	 * moved.
	 */
	public static boolean valid(int value)
	{
		return (value >= cmdAction && value <= updateDataAction);
	}

	public static int[] getAllRuleTypeActionTypes()
	{
		return new int[]  {cmdAction, emailAction, updateDataAction};
	}

	public static String[] getAllRuleActionTypeNames()
	{
		return new String[] 
		{ AppActionTemplateTypeEnum.toString(cmdAction),
			AppActionTemplateTypeEnum.toString(emailAction),
			AppActionTemplateTypeEnum.toString(updateDataAction)};
	}
    
	/**
	 * Any code outside the three cases gives null.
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
