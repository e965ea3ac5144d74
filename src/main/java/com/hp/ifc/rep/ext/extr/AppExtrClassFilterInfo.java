package com.hp.ifc.rep.ext.extr;

/**
 * A filter condition of an extracted class: a column, an operator (AppFilterOperatorEnum) and
 * its values.
 */
public class AppExtrClassFilterInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppExtrClassColumnInfo column;
	private int operator;
	private Object[] values;

	public AppExtrClassColumnInfo getColumn()
	{
		return column;
	}

	public void setColumn(AppExtrClassColumnInfo column)
	{
		this.column = column;
	}

	public int getOperator()
	{
		return operator;
	}

	public void setOperator(int operator)
	{
		this.operator = operator;
	}

	public Object[] getValues()
	{
		return values;
	}

	public void setValues(Object[] values)
	{
		this.values = values;
	}

	/**
	 * The filter as written in a CONDITION line: the column and the operator's SQL form with the
	 * values put in; values of columns that are not numeric are quoted.
	 */
	public String toSQLDescription(AppExtrClassInfo classInfo)
	{
		String form = AppFilterOperatorEnum.toSQL(operator);
		// Values are quoted only for a column that is not numeric and a form without %q, which
		// supplies its own quotes; without a column nothing is quoted.
		boolean quoted = column != null && !column.isNumeric() && form.indexOf("%q") == -1;
		String first = "";
		String second = "";
		// IN puts all values, comma separated, into %1; other operators take the first two values
		// for %1 and %2, missing ones as "".
		if (operator == AppFilterOperatorEnum.IN)
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; values != null && i < values.length; i++)
			{
				if (i > 0)
					sb.append(", ");
				sb.append(value(values[i], quoted));
			}
			first = sb.toString();
		}
		else
		{
			if (values != null && values.length > 0)
				first = value(values[0], quoted);
			if (values != null && values.length > 1)
				second = value(values[1], quoted);
		}
		// A form such as " BETWEEN %1 AND %2" with values 1 and 5 on a numeric column t.n gives
		// "t.n BETWEEN 1 AND 5".
		form = replace(form, "%1", first);
		form = replace(form, "%2", second);
		// Placed after the values, so a %w or %q inside a value is replaced too.
		form = replace(form, "%w", "%");
		form = replace(form, "%q", "'");
		return ((column == null) ? "" : column.toSQLName(classInfo, true)) + form;
	}

	private static String value(Object value, boolean quoted)
	{
		// A null value is written as empty, or '' when quoted.
		String s = (value == null) ? "" : value.toString();
		return quoted ? "'" + s + "'" : s;
	}

	private static String replace(String s, String pattern, String replacement)
	{
		StringBuffer sb = new StringBuffer();
		int from = 0;
		int i;
		// Replaces every occurrence left to right; inserted text is not scanned again.
		while ((i = s.indexOf(pattern, from)) != -1)
		{
			sb.append(s.substring(from, i)).append(replacement);
			from = i + pattern.length();
		}
		return sb.append(s.substring(from)).toString();
	}
}
