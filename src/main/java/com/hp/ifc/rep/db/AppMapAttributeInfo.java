package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeTypeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * Mapping of an attribute (table ifc_attributes) onto the database: the column that stores it,
 * or a column per entity when the attribute is stored in the table of each entity that has it;
 * and what the query builder needs to join along a reference or set.
 * @hierarchy   AppAbstractInfo / AppMapAttributeInfo
 */
public class AppMapAttributeInfo extends AppAbstractInfo
{
	/** system type of a reference to one object */
	private static final long stReference = 372965377L;
	/** system type of a set of objects */
	private static final long stSet = 372965378L;

	private String name;
	private AppOID entityID;
	private AppOID attributeTypeID;
	private AppOID entityToID;
	private AppOID relationToParent;
	private boolean computed;
	private boolean dependent;
	private boolean aggregation;
	private boolean required;

	// set by AppDataMappingModel
	private AppMapEntityInfo entityInfo;
	private AppMapEntityInfo entityToInfo;
	/**
	 * Filled by refresh through addColumn. Each refresh builds new attribute objects.
	 */
	private Vector columns = new Vector();

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppMapAttributeInfo()
	{
	}

	public AppMapAttributeInfo(AppOID id, String name, AppOID entityID, AppOID attributeTypeID,
		AppOID entityToID, AppOID relationToParent, boolean computed, boolean dependent,
		boolean aggregation, boolean required)
	{
		super(id);
		this.name = name;
		this.entityID = entityID;
		this.attributeTypeID = attributeTypeID;
		this.entityToID = entityToID;
		this.relationToParent = relationToParent;
		this.computed = computed;
		this.dependent = dependent;
		this.aggregation = aggregation;
		this.required = required;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * @return the id of the entity the attribute is defined on
	 */
	public AppOID getEntityID()
	{
		return entityID;
	}

	/**
	 * @return the entity the attribute is defined on
	 */
	public AppMapEntityInfo getEntityInfo()
	{
		return entityInfo;
	}

	void setEntityInfo(AppMapEntityInfo entityInfo)
	{
		this.entityInfo = entityInfo;
	}

	/**
	 * @return the id of the entity a reference or set points to, or null
	 */
	public AppOID getEntityToID()
	{
		return entityToID;
	}

	/**
	 * @return the entity a reference or set points to, or null
	 */
	public AppMapEntityInfo getEntityToInfo()
	{
		return entityToInfo;
	}

	void setEntityToInfo(AppMapEntityInfo entityToInfo)
	{
		this.entityToInfo = entityToInfo;
	}

	/**
	 * @return for a set, the reference of the objects in the set back to this object; or null
	 */
	public AppOID getRelationToParent()
	{
		return relationToParent;
	}

	public AppAttributeTypeInfo getAttributeTypeInfo()
	{
		// Resolved through AppObjectModel on every call.
		return AppObjectModel.getAttributeTypeInfo(attributeTypeID);
	}

	public int getPrimitiveType()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		// -1 when the attribute type is unknown.
		return (type == null) ? -1 : type.getPrimitiveType();
	}

	private long getSystemType()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		// 0 for an unknown type. That matches neither constant, so both isEntityRef and
		// isEntitySetRef give false.
		return (type == null) ? 0 : type.getSystemType();
	}

	/**
	 * @return true if the value is computed and has no column
	 */
	public boolean isComputed()
	{
		return computed;
	}

	/**
	 * @return true if a value is always needed
	 */
	public boolean isRequired()
	{
		return required;
	}

	/**
	 * @return true for a reference to one object
	 */
	public boolean isEntityRef()
	{
		return getSystemType() == stReference;
	}

	/**
	 * @return true for a set of objects
	 */
	public boolean isEntitySetRef()
	{
		return getSystemType() == stSet;
	}

	/**
	 * @return true for a reference to a dependent object that is stored in the tables of this
	 *         object
	 */
	public boolean isAggregationOneToOne()
	{
		// For a reference, only the dependent flag counts; the aggregation flag alone does not.
		return dependent && isEntityRef();
	}

	/**
	 * @return true for a set of objects that are part of this object and are deleted with it
	 */
	public boolean isAggregationOneToMany()
	{
		// For a set, either flag is enough.
		return (aggregation || dependent) && isEntitySetRef();
	}

	void addColumn(AppColumnInfo column)
	{
		columns.addElement(column);
	}

	/**
	 * @return true if the attribute is stored in a column per entity
	 */
	public boolean isMultipleMapped()
	{
		// Example: a single column with no entity gives false, and the same column tied to an
		// entity gives true.
		if (columns.size() > 1)
		{
			return true;
		}
		return columns.size() == 1 && ((AppColumnInfo) columns.elementAt(0)).getEntityID() != null;
	}

	/**
	 * @return the column storing the attribute, or null
	 */
	public AppColumnInfo getColumnInfo()
	{
		// The first column in arrival order. For an attribute stored per entity, that can be any
		// entity's column.
		return columns.isEmpty() ? null : (AppColumnInfo) columns.elementAt(0);
	}

	/**
	 * @return the column storing the attribute for that entity, or null
	 */
	public AppColumnInfo getColumnInfo(AppOID entityID)
	{
		for (int i = 0; i < columns.size(); i++)
		{
			AppColumnInfo column = (AppColumnInfo) columns.elementAt(i);
			// A null entity id matches no column, not even one without an entity.
			if (entityID != null && entityID.equals(column.getEntityID()))
			{
				return column;
			}
		}
		return null;
	}

	/**
	 * @return all columns storing the attribute
	 */
	public AppColumnInfo[] getColumns()
	{
		// A copy, so changing it leaves the attribute's columns as they are.
		AppColumnInfo[] result = new AppColumnInfo[columns.size()];
		columns.copyInto(result);
		return result;
	}

	public String toString()
	{
		return name;
	}
}
