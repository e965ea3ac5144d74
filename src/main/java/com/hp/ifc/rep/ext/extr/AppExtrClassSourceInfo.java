package com.hp.ifc.rep.ext.extr;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A source table of an extracted class: its name, its alias and the join text it is listed with.
 */
public class AppExtrClassSourceInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String tableName;
	/**
	 * Alias and join start as "", but the id constructor may still store a null alias, which
	 * hasAlias allows.
	 */
	private String tableAlias = "";
	private String join = "";

	/**
	 * Creates a source with a new id.
	 */
	public AppExtrClassSourceInfo()
	{
		setNewID();
	}

	/**
	 * Creates a source with the given id, table and alias.
	 */
	public AppExtrClassSourceInfo(AppOID id, String tableName, String tableAlias)
	{
		super(id);
		this.tableName = tableName;
		this.tableAlias = tableAlias;
	}

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

	public String getTableAlias()
	{
		return tableAlias;
	}

	public void setTableAlias(String tableAlias)
	{
		this.tableAlias = tableAlias;
	}

	/** the join text the source is listed with, "" for none */
	public String getJoin()
	{
		return join;
	}

	public void setJoin(String join)
	{
		// Null is stored as "", so getJoin never returns null.
		this.join = (join == null) ? "" : join;
	}

	/**
	 * The alias, or the table name when there is no alias.
	 */
	public String getAliasOrTableString()
	{
		// The alias is trimmed and the table name is not; a blank alias counts as none.
		return hasAlias() ? tableAlias.trim() : tableName;
	}

	/**
	 * The source as written in a SOURCE line: the table and, if any, its alias.
	 */
	public String toSQLDescription()
	{
		// Example: table "T" with alias " t1 " gives "T t1"; with a blank alias it gives "T".
		return hasAlias() ? tableName + " " + tableAlias.trim() : tableName;
	}

	private boolean hasAlias()
	{
		return tableAlias != null && tableAlias.trim().length() > 0;
	}

	public String toString()
	{
		return getAliasOrTableString();
	}
}
