package com.hp.ifc.rep.ext.extr;

/**
 * The filter operators of an extracted class and their SQL forms. In a form "%1" (and "%2")
 * stand for the values, "%w" for the wildcard and "%q" for a quote.
 */
public class AppFilterOperatorEnum
{
	public static final String REVISION = "$Revision: 1 $";

	public static final int EQUAL = 0;
	public static final int NOT_EQUAL = 1;
	public static final int LESS = 2;
	public static final int GREATER = 3;
	public static final int LESS_OR_EQUAL = 4;
	public static final int GREATER_OR_EQUAL = 5;
	public static final int BETWEEN = 6;
	public static final int NOT_BETWEEN = 7;
	public static final int CONTAINS = 8;
	public static final int NOT_CONTAINS = 9;
	public static final int IN = 10;
	public static final int IS_NULL = 11;
	public static final int IS_NOT_NULL = 12;
	/**
	 * STARTS_WITH is 25, so codes 13 to 24 have no SQL form.
	 */
	public static final int STARTS_WITH = 25;

	private AppFilterOperatorEnum()
	{
	}

	/**
	 * The SQL form of an operator, "" for an unknown code.
	 */
	public static String toSQL(int operator)
	{
		switch (operator)
		{
			// Each form starts with a space so it can follow a column name directly.
			case EQUAL: return " = %1";
			case NOT_EQUAL: return " <> %1";
			case LESS: return " < %1";
			case GREATER: return " > %1";
			case LESS_OR_EQUAL: return " <= %1";
			case GREATER_OR_EQUAL: return " >= %1";
			case BETWEEN: return " BETWEEN %1 AND %2";
			case NOT_BETWEEN: return " NOT BETWEEN %1 AND %2";
			// Example: if the wildcard is % and the quote ', value abc gives " LIKE '%abc%'".
			case CONTAINS: return " LIKE %q%w%1%w%q";
			case NOT_CONTAINS: return " NOT LIKE %q%w%1%w%q";
			case IN: return " IN (%1)";
			case IS_NULL: return " IS NULL";
			case IS_NOT_NULL: return " IS NOT NULL";
			case STARTS_WITH: return " LIKE %q%1%w%q";
			// An unknown code yields "" rather than an exception.
			default: return "";
		}
	}
}
