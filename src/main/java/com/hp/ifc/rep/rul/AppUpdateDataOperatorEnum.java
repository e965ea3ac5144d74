/*
 * Operator codes 1 to 7 for update-data actions, with a fixed table that pairs each primitive type
 * with the operators allowed for it. getOperators filters the table by type. Both getOperator
 * methods return the first matching row, matching by type and code or by code alone. toString
 * gives a code's dictionary label. The table is built once when the class initializes and is only
 * read afterwards.
 */
package com.hp.ifc.rep.rul;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.util.AppList;

public class AppUpdateDataOperatorEnum
{
	// Revisit: Why are these public? if they need to be public then
	// we need to abstract the outside overhead.
	public static final int setToOp = 1;
	public static final int increaseOp = 2;
	public static final int decreaseOp = 3;
	public static final int makeEmptyOp = 4;
	public static final int setToSystemDateOp = 5;
	public static final int setToSystemDatePlusOp = 6;
	public static final int setToSystemDateMinusOp = 7;

	/**
	 * Built once at class initialization. Row order matters, because the lookups return the first
	 * match.
	 */
	private static final AppUpdateDataOperator[] operators = createOperatorTable();

	/**
	 * The Class of AppUpdateDataOperator, resolved by name on first use of getOperators and cached
	 * here.
	 */
	static Class appUpdateDataOperatorClass;

	/**
	 * Never instantiated; every member is static.
	 */
	private AppUpdateDataOperatorEnum()
	{
	}

	/**
	 * Relies on the codes being the contiguous range 1 to 3... 7; a new operator needs the upper
	 * bound moved.
	 */
	public static boolean valid(int value)
	{
		return (value >= setToOp && value <= setToSystemDateMinusOp);
	}

	/**
	 * Returns the matching rows in table order. For example, ptText yields setToOp then
	 * makeEmptyOp. A type with no rows matches nothing.
	 */
	public static final AppUpdateDataOperator[] getOperators(int type)
	{
		AppList results = new AppList();

		synchronized (operators)
		{
			for (int i = 0; i < operators.length; i++)
			{
				if (operators[i].primitiveType == type)
				{
					results.addItem(operators[i]);
				}
			}
		}

		// getAllItems is given the operator class so that the result can be cast to
		// AppUpdateDataOperator[]. The class is resolved on the first call and reused after that.
		return (AppUpdateDataOperator[]) results.getAllItems(
			appUpdateDataOperatorClass == null ?
			(appUpdateDataOperatorClass =
					classForName("com.hp.ifc.rep.rul.AppUpdateDataOperator")) :
					appUpdateDataOperatorClass);
	}

	/**
	 * Both codes are checked first and raise AppException if out of range. A valid pair that has
	 * no row returns null; for example, ptText with increaseOp has none.
	 */
	public static final AppUpdateDataOperator getOperator(int primitiveType, int value)
	{
		if (!valid(value))
		{
			throw new AppException("Invalid enumeration " + value + " for class " +
				"AppUpdateDataOperator.");
		}

		if (!AppPrimitiveTypeEnum.valid(primitiveType))
		{
			throw new AppException("Invalid enumeration " + primitiveType + " for class " +
				"AppUpdateDataOperator.");
		}

		AppUpdateDataOperator result = null;

		synchronized (operators)
		{
			for (int i = 0; i < operators.length; i++)
			{
				if (operators[i].primitiveType == primitiveType &&
					operators[i].value == value)
				{
					result = operators[i];
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Matches on the code alone and returns the first row. For example, increaseOp yields the
	 * ptNumber row, because number rows come before date rows.
	 */
	public static final AppUpdateDataOperator getOperator(int value)
	{
		if (!valid(value))
		{
			throw new AppException("Invalid enumeration " + value + " for class " +
				"AppUpdateDataOperator.");
		}

		AppUpdateDataOperator result = null;

		synchronized (operators)
		{
			for (int i = 0; i < operators.length; i++)
			{
				if (operators[i].value == value)
				{
					result = operators[i];
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Uses the same label OIDs as the table, so the names match the operators' toString, except
	 * that those are lowercased. Unknown codes give null.
	 */
	public static String toString(int value)
	{
		switch (value)
		{
			case setToOp:
				return AppDictionary.getInstance().getLabelText(281479176192038L);
			case increaseOp:
				return AppDictionary.getInstance().getLabelText(281479176192039L);
			case decreaseOp:
				return AppDictionary.getInstance().getLabelText(281479176192040L);
			case makeEmptyOp:
				return AppDictionary.getInstance().getLabelText(281479600668674L);
			case setToSystemDateOp:
				return AppDictionary.getInstance().getLabelText(281479600472065L);
			case setToSystemDatePlusOp:
				return AppDictionary.getInstance().getLabelText(281479600472066L);
			case setToSystemDateMinusOp:
				return AppDictionary.getInstance().getLabelText(281479600472067L);
			default:
				return null;
		}
	}

	/**
	 * Each row is primitive type, operator code, label OID and required flag. makeEmptyOp and
	 * setToSystemDateOp are the only rows marked not required. The system-date operators appear
	 * only for ptDate.
	 */
	private static final AppUpdateDataOperator[] createOperatorTable()
	{
		// primitive type, operator, label OID, required
		return new AppUpdateDataOperator[]
	{
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptNumber,
					setToOp, 281479176192038L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptNumber,
					increaseOp, 281479176192039L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptNumber,
					decreaseOp, 281479176192040L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptNumber,
					makeEmptyOp, 281479600668674L, false),

			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptDate,
					setToSystemDateOp, 281479600472065L, false),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptDate,
					setToSystemDatePlusOp, 281479600472066L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptDate,
					setToSystemDateMinusOp, 281479600472067L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptDate,
					increaseOp, 281479176192039L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptDate,
					decreaseOp, 281479176192040L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptDate,
					makeEmptyOp, 281479600668674L, false),

			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptText,
					setToOp, 281479176192038L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptText,
					makeEmptyOp, 281479600668674L, false),

			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptReference,
					setToOp, 281479176192038L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptReference,
					makeEmptyOp, 281479600668674L, false),

			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptBoolean,
					setToOp, 281479176192038L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptBoolean,
					makeEmptyOp, 281479600668674L, false),

			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptOther,
					setToOp, 281479176192038L, true),
			new AppUpdateDataOperator(AppPrimitiveTypeEnum.ptOther,
					makeEmptyOp, 281479600668674L, false) };
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so getOperators needs
	 * no throws clause.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException x)
		{
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	public static final String REVISION = "$Revision: 5 $";
}
