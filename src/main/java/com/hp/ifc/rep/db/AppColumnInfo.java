package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeTypeInfo;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of a database column (table ifc_columns): the table it belongs to, the attribute it
 * stores (for one entity, when the attribute is stored in a column per entity) and the column
 * it refers to when it is a foreign key.
 * @hierarchy   AppAbstractInfo / AppColumnInfo
 */
public class AppColumnInfo extends AppAbstractInfo
{
	private String name;
	private AppOID tableID;
	private AppOID attributeID;
	private AppOID entityID;
	private AppOID foreignKeyID;
	private boolean required;

	// set by AppDataMappingModel
	private AppTableInfo tableInfo;
	private AppColumnInfo foreignKey;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppColumnInfo()
	{
	}

	public AppColumnInfo(AppOID id, String name, AppOID tableID, AppOID attributeID, AppOID entityID,
		AppOID foreignKeyID, boolean required)
	{
		super(id);
		this.name = name;
		this.tableID = tableID;
		this.attributeID = attributeID;
		this.entityID = entityID;
		this.foreignKeyID = foreignKeyID;
		this.required = required;
	}

	/**
	 * @return the column name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the id of the table of the column
	 */
	public AppOID getTableID()
	{
		return tableID;
	}

	/**
	 * @return the table of the column
	 */
	public AppTableInfo getTableInfo()
	{
		return tableInfo;
	}

	/**
	 * Package-private so that only the mapping model links columns.
	 */
	void setTableInfo(AppTableInfo tableInfo)
	{
		this.tableInfo = tableInfo;
	}

	/**
	 * @return the attribute stored in the column, or null
	 */
	public AppOID getAttributeID()
	{
		return attributeID;
	}

	/**
	 * @return the entity the column stores the attribute for; null if it stores it for every
	 *         entity that has the attribute
	 */
	public AppOID getEntityID()
	{
		return entityID;
	}

	/**
	 * @return the attribute type of the attribute stored in the column, or null
	 */
	public AppAttributeTypeInfo getAttributeTypeInfo()
	{
		// Null for no attribute id or an unknown attribute. The model lookup reads the mapping
		// first if needed.
		AppMapAttributeInfo attribute = (attributeID == null) ? null : AppDataMappingModel.getMapAttributeInfo(attributeID);
		return (attribute == null) ? null : attribute.getAttributeTypeInfo();
	}

	/**
	 * @return true if the column refers to a column of another table
	 */
	public boolean isForeignKey()
	{
		// Tests the linked column, not the id. A foreign key id naming no column gives false even
		// though getForeignKeyID is not null.
		return foreignKey != null;
	}

	/**
	 * @return the column this column refers to, or null
	 */
	public AppColumnInfo getForeignKey()
	{
		return foreignKey;
	}

	/**
	 * @return the id of the column this column refers to, or null
	 */
	public AppOID getForeignKeyID()
	{
		return foreignKeyID;
	}

	/**
	 * Set only by refresh, from the columns read in the same pass.
	 */
	void setForeignKey(AppColumnInfo foreignKey)
	{
		this.foreignKey = foreignKey;
	}

	/**
	 * @return true if the column may not be empty
	 */
	public boolean isRequired()
	{
		return required;
	}

	public String toString()
	{
		// Before linking, or when the table is unknown, only the column name.
		return (tableInfo == null) ? name : tableInfo.getName() + "." + name;
	}
}
