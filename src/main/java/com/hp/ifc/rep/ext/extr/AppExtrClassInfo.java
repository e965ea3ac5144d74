package com.hp.ifc.rep.ext.extr;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A class of the extraction configuration: the block of one extracted class with its sources,
 * columns, joins, filters, orderings and its relation to a parent class.
 */
public class AppExtrClassInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String name;
	private boolean blocked;
	private int sortOrder = -1;
	private int maxRecords = -1;
	/**
	 * Classes load into memory unless this is turned off.
	 */
	private boolean loadInMemory = true;
	private boolean distinctColumns;
	/**
	 * The arrays stay null until set; getSource treats null sources as none.
	 */
	private AppExtrClassSourceInfo[] sources;
	private AppExtrClassColumnInfo[] columns;
	private AppExtrClassJoinInfo[] joins;
	private AppExtrClassFilterInfo[] filters;
	private AppExtrClassSortInfo[] orderings;
	/**
	 * The parent fields describe one relation: parentAttributeID is a column of the parent,
	 * parentRelatedColumnInfo the matching column of this class.
	 */
	private AppOID parentID;
	private AppOID parentAttributeID;
	private AppExtrClassColumnInfo parentRelatedColumnInfo;
	private String parentRelationName;

	/**
	 * Creates a class with a new id.
	 */
	public AppExtrClassInfo()
	{
		// Every new class gets its own id.
		setNewID();
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isBlocked()
	{
		return blocked;
	}

	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
	}

	/** the position of the class in the list of classes, -1 when not listed */
	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	/** the maximum number of records, -1 for no limit */
	public int getMaxRecords()
	{
		return maxRecords;
	}

	public void setMaxRecords(int maxRecords)
	{
		this.maxRecords = maxRecords;
	}

	public boolean loadInMemory()
	{
		return loadInMemory;
	}

	public void setLoadInMemory(boolean loadInMemory)
	{
		this.loadInMemory = loadInMemory;
	}

	public boolean getDistinctColumns()
	{
		return distinctColumns;
	}

	public void setDistinctColumns(boolean distinctColumns)
	{
		this.distinctColumns = distinctColumns;
	}

	public AppExtrClassSourceInfo[] getSources()
	{
		return sources;
	}

	public void setSources(AppExtrClassSourceInfo[] sources)
	{
		// The array is kept as given, so later changes to it show through.
		this.sources = sources;
	}

	public AppExtrClassColumnInfo[] getColumns()
	{
		return columns;
	}

	public void setColumns(AppExtrClassColumnInfo[] columns)
	{
		this.columns = columns;
	}

	public AppExtrClassJoinInfo[] getJoins()
	{
		return joins;
	}

	public void setJoins(AppExtrClassJoinInfo[] joins)
	{
		this.joins = joins;
	}

	public AppExtrClassFilterInfo[] getFilters()
	{
		return filters;
	}

	public void setFilters(AppExtrClassFilterInfo[] filters)
	{
		this.filters = filters;
	}

	public AppExtrClassSortInfo[] getOrderings()
	{
		return orderings;
	}

	public void setOrderings(AppExtrClassSortInfo[] orderings)
	{
		this.orderings = orderings;
	}

	/** the id of the parent class, or null */
	public AppOID getParentID()
	{
		return parentID;
	}

	public void setParentID(AppOID parentID)
	{
		this.parentID = parentID;
	}

	/** the id of the parent's column this class is related to */
	public AppOID getParentAttributeID()
	{
		return parentAttributeID;
	}

	public void setParentAttributeID(AppOID parentAttributeID)
	{
		this.parentAttributeID = parentAttributeID;
	}

	/** the column of this class that refers to the parent */
	public AppExtrClassColumnInfo getParentRelatedColumnInfo()
	{
		return parentRelatedColumnInfo;
	}

	public void setParentRelatedColumnInfo(AppExtrClassColumnInfo parentRelatedColumnInfo)
	{
		this.parentRelatedColumnInfo = parentRelatedColumnInfo;
	}

	public String getParentRelationName()
	{
		return parentRelationName;
	}

	public void setParentRelationName(String parentRelationName)
	{
		this.parentRelationName = parentRelationName;
	}

	/**
	 * The source with the given id, or null.
	 */
	AppExtrClassSourceInfo getSource(AppOID tableID)
	{
		// The lookup is built over the current array on each call, so a new sources array is seen
		// at once.
		return (sources == null) ? null : new AppExtrClassSources(sources).getSourceInfo(tableID);
	}

	public String toString()
	{
		// May be null until a name is set.
		return name;
	}
}
