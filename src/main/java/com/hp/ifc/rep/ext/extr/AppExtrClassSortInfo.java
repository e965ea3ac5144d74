package com.hp.ifc.rep.ext.extr;

/**
 * An ordering of an extracted class: a column and its sort type (AppSortOrderEnum).
 */
public class AppExtrClassSortInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppExtrClassColumnInfo column;
	/**
	 * The cast is needed because the sort order codes are long while sortType is int.
	 */
	private int sortType = (int) AppSortOrderEnum.ASCENDING;

	public AppExtrClassColumnInfo getColumn()
	{
		return column;
	}

	public void setColumn(AppExtrClassColumnInfo column)
	{
		this.column = column;
	}

	public int getSortType()
	{
		return sortType;
	}

	public void setSortType(int sortType)
	{
		this.sortType = sortType;
	}

	/**
	 * The ordering as written in an ORDERBY line; ascending is not written.
	 */
	public String toSQLDescription(AppExtrClassInfo classInfo)
	{
		String s = (column == null) ? "" : column.toSQLName(classInfo, true);
		// Only DESCENDING appends " DESC"; ascending and unknown codes write the bare column. A
		// null column gives "" or " DESC".
		return (sortType == AppSortOrderEnum.DESCENDING) ? s + " " + AppSortOrderEnum.toSQL(sortType) : s;
	}
}
