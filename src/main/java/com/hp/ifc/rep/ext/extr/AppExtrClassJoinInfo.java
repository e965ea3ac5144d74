package com.hp.ifc.rep.ext.extr;

/**
 * A join condition of an extracted class between two columns of its sources. Join type 1 is an
 * inner join, 2 marks the left column and 3 the right column with the outer join sign "(+)".
 */
public class AppExtrClassJoinInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppExtrClassColumnInfo columnLeft;
	private AppExtrClassColumnInfo columnRight;
	/**
	 * New joins default to type 1, an inner join.
	 */
	private int joinType = 1;

	public AppExtrClassColumnInfo getColumnLeft()
	{
		return columnLeft;
	}

	public void setColumnLeft(AppExtrClassColumnInfo columnLeft)
	{
		this.columnLeft = columnLeft;
	}

	public AppExtrClassColumnInfo getColumnRight()
	{
		return columnRight;
	}

	public void setColumnRight(AppExtrClassColumnInfo columnRight)
	{
		this.columnRight = columnRight;
	}

	public int getJoinType()
	{
		return joinType;
	}

	public void setJoinType(int joinType)
	{
		this.joinType = joinType;
	}

	/**
	 * The join as written in a CONDITION line.
	 */
	public String toSQLDescription(AppExtrClassInfo classInfo)
	{
		// Needs both columns set. Type 2 puts "(+)" after the left column and type 3 after the
		// right, as in "L(+) = R"; any other type writes no sign.
		return columnLeft.toSQLName(classInfo, true) + (joinType == 2 ? "(+)" : "")
			+ " = "
			+ columnRight.toSQLName(classInfo, true) + (joinType == 3 ? "(+)" : "");
	}
}
