package com.hp.ifc.rep.ext.extr;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A column of an extracted class: a column of one of the class's sources (by the source's id)
 * or a free text, with an optional alias.
 */
public class AppExtrClassColumnInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppOID tableID;
	private String columnName;
	/**
	 * Never null: "" stands for no alias, and the SQL methods test its length.
	 */
	private String columnAlias = "";
	private String freeText;
	private boolean blocked;
	/**
	 * Defaults to VARCHAR, so values are quoted until a numeric type is set.
	 */
	private int dataType = java.sql.Types.VARCHAR;

	/**
	 * Creates a column with a new id.
	 */
	public AppExtrClassColumnInfo()
	{
		// Every new column gets its own id.
		setNewID();
	}

	/** the id of the source the column belongs to, null for a free text */
	public AppOID getTableID()
	{
		return tableID;
	}

	public void setTableID(AppOID tableID)
	{
		this.tableID = tableID;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}

	/** the alias, "" for none */
	public String getColumnAlias()
	{
		return columnAlias;
	}

	public void setColumnAlias(String columnAlias)
	{
		this.columnAlias = (columnAlias == null) ? "" : columnAlias;
	}

	public String getFreeText()
	{
		return freeText;
	}

	public void setFreeText(String freeText)
	{
		this.freeText = freeText;
	}

	/** a blocked column is read but not shown (not in the ATT list) */
	public boolean getBlocked()
	{
		return blocked;
	}

	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
	}

	/** the java.sql.Types code of the column */
	public int getDataType()
	{
		return dataType;
	}

	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}

	/**
	 * Whether values of this column are written without quotes.
	 */
	boolean isNumeric()
	{
		// Any type not listed, e.g. DATE or CHAR, is written quoted.
		switch (dataType)
		{
			case java.sql.Types.BIGINT:
			case java.sql.Types.BIT:
			case java.sql.Types.DECIMAL:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:
			case java.sql.Types.INTEGER:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.REAL:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.TINYINT:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The column as "source.column" (the source by its alias or table) or, without source, the
	 * column name; a free text is written quoted.
	 */
	public String toSQLName(AppExtrClassInfo classInfo, boolean withSource)
	{
		// Without both source id and column name the column is a free text: abc gives 'abc', no
		// free text gives "".
		if (tableID == null || columnName == null)
			return (freeText == null) ? "" : "'" + freeText + "'";
		AppExtrClassSourceInfo source = (classInfo == null) ? null : classInfo.getSource(tableID);
		// A source missing from the class gives the bare name; otherwise e.g. source alias t and
		// column id give t.id.
		if (!withSource || source == null)
			return columnName;
		return source.getAliasOrTableString() + "." + columnName;
	}

	/**
	 * The column as written in a COLUMNS line: its name and, if any, " AS alias".
	 */
	public String toSQLDescription(AppExtrClassInfo classInfo)
	{
		String s = toSQLName(classInfo, true);
		// E.g. t.id with alias key gives "t.id AS key".
		return (columnAlias.length() == 0) ? s : s + " AS " + columnAlias;
	}

	/**
	 * The column as written in an ATT line: "[alias]", or its COLUMNS text when it has no alias.
	 */
	public String toSQLAlias(AppExtrClassInfo classInfo)
	{
		// E.g. alias key gives "[key]".
		return (columnAlias.length() == 0) ? toSQLName(classInfo, true) : "[" + columnAlias + "]";
	}

	public String toString()
	{
		// Alias first, then column name, then free text, which may be null.
		return (columnAlias.length() > 0) ? columnAlias : (columnName != null ? columnName : freeText);
	}
}
