package com.hp.ifc.rep.ext.extr;

/**
 * The sort orders of an extracted class: 1 ascending, 2 descending.
 */
public class AppSortOrderEnum
{
	public static final String REVISION = "$Revision: 1 $";

	public static final long ASCENDING = 1L;
	public static final long DESCENDING = 2L;

	private AppSortOrderEnum()
	{
	}

	/**
	 * The SQL word of a sort order.
	 */
	public static String toSQL(long order)
	{
		// Every value other than DESCENDING, unknown ones included, gives "ASC".
		return (order == DESCENDING) ? "DESC" : "ASC";
	}
}
