package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.rep.AppException;

/**
 * The operators of the data updates of rules and the primitive types they apply to.
 */
public class AppUpdateDataOperatorEnum
{
	public static final String REVISION = "$Revision: 1 $";

	public static final int setToOp = 1;
	public static final int increaseOp = 2;
	public static final int decreaseOp = 3;
	public static final int makeEmptyOp = 4;
	public static final int setToSystemDateOp = 5;
	public static final int setToSystemDatePlusOp = 6;
	public static final int setToSystemDateMinusOp = 7;

	private static final long SET_TO = 281479176192038L;
	private static final long INCREASE = 281479176192039L;
	private static final long DECREASE = 281479176192040L;
	private static final long MAKE_EMPTY = 281479600668674L;
	private static final long SYSTEM_DATE = 281479600472065L;
	private static final long SYSTEM_DATE_PLUS = 281479600472066L;
	private static final long SYSTEM_DATE_MINUS = 281479600472067L;

	/** primitive type, operator, label, value required */
	private static final AppUpdateDataOperator[] operators = {
		new AppUpdateDataOperator(0, setToOp, SET_TO, true),
		new AppUpdateDataOperator(0, increaseOp, INCREASE, true),
		new AppUpdateDataOperator(0, decreaseOp, DECREASE, true),
		new AppUpdateDataOperator(0, makeEmptyOp, MAKE_EMPTY, false),
		new AppUpdateDataOperator(1, setToSystemDateOp, SYSTEM_DATE, false),
		new AppUpdateDataOperator(1, setToSystemDatePlusOp, SYSTEM_DATE_PLUS, true),
		new AppUpdateDataOperator(1, setToSystemDateMinusOp, SYSTEM_DATE_MINUS, true),
		new AppUpdateDataOperator(1, increaseOp, INCREASE, true),
		new AppUpdateDataOperator(1, decreaseOp, DECREASE, true),
		new AppUpdateDataOperator(1, makeEmptyOp, MAKE_EMPTY, false),
		new AppUpdateDataOperator(2, setToOp, SET_TO, true),
		new AppUpdateDataOperator(2, makeEmptyOp, MAKE_EMPTY, false),
		new AppUpdateDataOperator(3, setToOp, SET_TO, true),
		new AppUpdateDataOperator(3, makeEmptyOp, MAKE_EMPTY, false),
		new AppUpdateDataOperator(4, setToOp, SET_TO, true),
		new AppUpdateDataOperator(4, makeEmptyOp, MAKE_EMPTY, false),
		new AppUpdateDataOperator(5, setToOp, SET_TO, true),
		new AppUpdateDataOperator(5, makeEmptyOp, MAKE_EMPTY, false)};

	private AppUpdateDataOperatorEnum()
	{
	}

	/**
	 * The operator of the value for the primitive type, null when the type has no such operator.
	 */
	public static AppUpdateDataOperator getOperator(int primitiveType, int value)
	{
		if (value < setToOp || value > setToSystemDateMinusOp)
			throw new AppException("Invalid enumeration " + value + " for class AppUpdateDataOperator.");
		for (int i = 0; i < operators.length; i++)
			if (operators[i].primitiveType == primitiveType && operators[i].value == value)
				return operators[i];
		return null;
	}
}
