package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeTypeInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of a database table (table ifc_tables): its name, acronym and module, its columns
 * and its key columns. A table used in the designer lies in the repository database
 * (connection 1), the others in the data store (connection 11). An always inserted table gets
 * a row for each new object even when none of its columns is given.
 * @hierarchy   AppAbstractInfo / AppTableInfo
 */
public class AppTableInfo extends AppAbstractInfo
{
	/** system type of the lock sequence */
	private static final long stLockseq = 372965379L;
	/** system type of the subtype */
	private static final long stSubtype = 157308L;

	private String name;
	private String acronym;
	private long module;
	private AppOID primaryKeyColumnID;
	private boolean usedInDesigner;
	private boolean alwaysInserted;

	// set by AppDataMappingModel
	private AppColumnInfo[] columns = new AppColumnInfo[0];
	private AppColumnInfo primaryKeyColumn;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppTableInfo()
	{
	}

	/**
	 * Columns start empty and the primary key column stays null until setColumns is called.
	 */
	public AppTableInfo(AppOID id, String name, String acronym, long module,
		AppOID primaryKeyColumnID, boolean usedInDesigner, boolean alwaysInserted)
	{
		super(id);
		this.name = name;
		this.acronym = acronym;
		this.module = module;
		this.primaryKeyColumnID = primaryKeyColumnID;
		this.usedInDesigner = usedInDesigner;
		this.alwaysInserted = alwaysInserted;
	}

	public String getName()
	{
		return name;
	}

	public String getAcronym()
	{
		return acronym;
	}

	/**
	 * @return the id of the module of the table
	 */
	public long getModule()
	{
		return module;
	}

	public boolean isUsedInDesigner()
	{
		return usedInDesigner;
	}

	public boolean isAlwaysInserted()
	{
		return alwaysInserted;
	}

	/**
	 * @return the columns of the table, ordered by id
	 */
	public AppColumnInfo[] getColumns()
	{
		return columns;
	}

	void setColumns(AppColumnInfo[] columns)
	{
		this.columns = columns;
		// Reset first so a key column from an earlier column set never survives; it stays null if
		// no column has primaryKeyColumnID.
		primaryKeyColumn = null;
		for (int i = 0; i < columns.length; i++)
		{
			// If several columns carry that id, the last one wins.
			if (columns[i].getID().equals(primaryKeyColumnID))
			{
				primaryKeyColumn = columns[i];
			}
		}
	}

	public AppColumnInfo getPrimaryKeyColumn()
	{
		return primaryKeyColumn;
	}

	/**
	 * @return the column of the lock sequence, or null
	 */
	public AppColumnInfo getLockseqColumn()
	{
		return getColumnOfSystemType(stLockseq);
	}

	/**
	 * @return the column telling the entity of each row, for a table shared by several entities;
	 *         or null
	 */
	public AppColumnInfo getSubTypeColumn()
	{
		return getColumnOfSystemType(stSubtype);
	}

	private AppColumnInfo getColumnOfSystemType(long systemType)
	{
		for (int i = 0; i < columns.length; i++)
		{
			AppAttributeTypeInfo type = columns[i].getAttributeTypeInfo();
			// Columns without an attribute type are skipped; the first column of the system type
			// wins.
			if (type != null && type.getSystemType() == systemType)
			{
				return columns[i];
			}
		}
		return null;
	}

	/**
	 * @return the column of this table that refers to the other table; null if none does
	 * @throws AppException if several columns refer to it
	 */
	public AppColumnInfo getForeignKey(AppOID tableID)
	{
		AppColumnInfo found = null;
		for (int i = 0; i < columns.length; i++)
		{
			AppColumnInfo key = columns[i].getForeignKey();
			// A foreign key whose target column has no table is ignored.
			if (key != null && key.getTableInfo() != null && key.getTableInfo().getID().equals(tableID))
			{
				// A second match throws rather than picking one, so callers never get an arbitrary
				// column.
				if (found != null)
				{
					throw new AppException("Table " + name + " has several columns referring to table " + tableID + ".");
				}
				found = columns[i];
			}
		}
		return found;
	}

	/**
	 * @return the column of this table with that id, if it refers to the other table; else null
	 */
	public AppColumnInfo getForeignKey(AppOID tableID, AppOID columnID)
	{
		for (int i = 0; i < columns.length; i++)
		{
			AppColumnInfo key = columns[i].getForeignKey();
			// A matching id alone is not enough; the column must also refer to tableID.
			if (columns[i].getID().equals(columnID) && key != null && key.getTableInfo() != null
				&& key.getTableInfo().getID().equals(tableID))
			{
				return columns[i];
			}
		}
		return null;
	}

	public String toString()
	{
		return name;
	}
}
