package com.hp.ifc.rep.db;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * Mapping of an entity (table ifc_entities) onto database tables: the tables that store its
 * attributes, the leading table that holds its primary key, the entities that inherit from it,
 * and its attributes as the query builder sees them.
 * @hierarchy   AppAbstractInfo / AppMapEntityInfo
 */
public class AppMapEntityInfo extends AppAbstractInfo
{
	/** system type of a reference to one object */
	private static final long stReference = 372965377L;
	/** system type of the object id */
	private static final long stObjectID = 372965381L;
	/** the entity of the languages */
	private static final long LANGUAGE_ENTITY = 204L;

	private String name;
	private AppOID inheritedFromID;
	private boolean isAbstract;
	private int queryRestriction;

	// set by AppDataMappingModel
	private AppMapEntityInfo inheritedFromInfo;
	/**
	 * Filled by the children's setInheritedFromInfo and never cleared. Linking the same child
	 * twice lists it twice.
	 */
	private Vector inheritingEntities = new Vector();
	/**
	 * getAttributes caches its result. It must not run before refresh has set the own attributes
	 * of this entity and of its ancestors.
	 */
	private AppMapAttributeInfo[] ownAttributes = new AppMapAttributeInfo[0];
	private AppMapAttributeInfo[] attributes;
	private AppTableInfo[] tables;
	private AppTableInfo leadingTable;
	private AppColumnInfo localizationColumn;
	private boolean linked;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppMapEntityInfo()
	{
	}

	public AppMapEntityInfo(AppOID id, String name, AppOID inheritedFromID, boolean isAbstract,
		int queryRestriction)
	{
		super(id);
		this.name = name;
		this.inheritedFromID = inheritedFromID;
		this.isAbstract = isAbstract;
		this.queryRestriction = queryRestriction;
	}

	public String getName()
	{
		return name;
	}

	public boolean isAbstract()
	{
		return isAbstract;
	}

	public int getQueryRestriction()
	{
		return queryRestriction;
	}

	public void setQueryRestriction(int queryRestriction)
	{
		this.queryRestriction = queryRestriction;
	}

	AppOID getInheritedFromID()
	{
		return inheritedFromID;
	}

	/**
	 * @return the entity this entity inherits from, or null
	 */
	public AppMapEntityInfo getInheritedFromInfo()
	{
		return inheritedFromInfo;
	}

	void setInheritedFromInfo(AppMapEntityInfo info)
	{
		inheritedFromInfo = info;
		if (info != null)
		{
			info.inheritingEntities.addElement(this);
		}
	}

	/**
	 * @return true if the entity inherits from another entity
	 */
	public boolean isInherited()
	{
		return inheritedFromInfo != null;
	}

	/**
	 * @return the entities that inherit directly from this entity (AppMapEntityInfo)
	 */
	public Vector getInheritingEntities()
	{
		return inheritingEntities;
	}

	void setOwnAttributes(AppMapAttributeInfo[] ownAttributes)
	{
		this.ownAttributes = ownAttributes;
	}

	/**
	 * @return all attributes of the entity, the inherited ones first
	 */
	public AppMapAttributeInfo[] getAttributes()
	{
		// Recurses up the inheritance chain, which must end at an entity without a parent.
		// Example: 3 inherited attributes and 2 own ones give 5, with the inherited ones first.
		if (attributes == null)
		{
			if (inheritedFromInfo == null)
			{
				// Without a parent, the own array itself is returned and cached.
				attributes = ownAttributes;
			}
			else
			{
				AppMapAttributeInfo[] inherited = inheritedFromInfo.getAttributes();
				attributes = new AppMapAttributeInfo[inherited.length + ownAttributes.length];
				System.arraycopy(inherited, 0, attributes, 0, inherited.length);
				System.arraycopy(ownAttributes, 0, attributes, inherited.length, ownAttributes.length);
			}
		}
		return attributes;
	}

	/**
	 * @return the references and sets of the entity
	 */
	public AppMapAttributeInfo[] getAssociations()
	{
		AppMapAttributeInfo[] all = getAttributes();
		Vector v = new Vector();
		for (int i = 0; i < all.length; i++)
		{
			if (all[i].isEntityRef() || all[i].isEntitySetRef())
			{
				v.addElement(all[i]);
			}
		}
		AppMapAttributeInfo[] result = new AppMapAttributeInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * @return the column storing the attribute for this entity, looking up the inheritance
	 *         chain for an attribute stored per entity; or null
	 */
	AppColumnInfo getColumn(AppMapAttributeInfo attribute)
	{
		// An attribute with a single column uses it for every entity. One stored per entity takes
		// the column of the nearest entity up the chain, so a child without a column of its own
		// uses its parent's.
		if (!attribute.isMultipleMapped())
		{
			return attribute.getColumnInfo();
		}
		for (AppMapEntityInfo e = this; e != null; e = e.inheritedFromInfo)
		{
			AppColumnInfo column = attribute.getColumnInfo(e.getID());
			if (column != null)
			{
				return column;
			}
		}
		return null;
	}

	/**
	 * Finds the tables, the leading table and the localization column from the columns of the
	 * attributes.
	 */
	private void link()
	{
		// Computed once per object. Refresh builds new objects, so nothing needs resetting.
		if (linked)
		{
			return;
		}
		linked = true;
		Vector v = new Vector();
		AppMapAttributeInfo[] all = getAttributes();
		for (int i = 0; i < all.length; i++)
		{
			// Computed attributes have no column. Tables of one-to-one aggregations are not
			// counted as tables of this entity.
			if (all[i].isComputed() || all[i].isAggregationOneToOne())
			{
				continue;
			}
			AppColumnInfo column = getColumn(all[i]);
			if (column == null || column.getTableInfo() == null)
			{
				continue;
			}
			AppTableInfo table = column.getTableInfo();
			// Each table is listed once, in the order of the attributes.
			if (!v.contains(table))
			{
				v.addElement(table);
			}
			// The leading table is the first table whose primary key column stores an attribute of
			// object id type.
			if (leadingTable == null && all[i].getAttributeTypeInfo() != null
				&& all[i].getAttributeTypeInfo().getSystemType() == stObjectID
				&& table.getPrimaryKeyColumn() == column)
			{
				leadingTable = table;
			}
			// The first reference to the language entity gives the column that holds the row's
			// language.
			if (localizationColumn == null && all[i].isEntityRef()
				&& all[i].getEntityToID() != null && all[i].getEntityToID().longValue() == LANGUAGE_ENTITY)
			{
				localizationColumn = column;
			}
		}
		tables = new AppTableInfo[v.size()];
		v.copyInto(tables);
		// the language of the leading table is a value of the object, no localization
		if (localizationColumn != null && localizationColumn.getTableInfo() == leadingTable)
		{
			localizationColumn = null;
		}
	}

	/**
	 * @return the tables that store the attributes of the entity
	 */
	public AppTableInfo[] getTables()
	{
		link();
		return tables;
	}

	/**
	 * @return the table holding the primary key of the entity; null for an abstract entity
	 *         without a table of its own
	 */
	public AppTableInfo getLeadingTableInfo()
	{
		link();
		return leadingTable;
	}

	/**
	 * @return the leading table of the entity with that id, which is this entity or one
	 *         inheriting from it
	 */
	public AppTableInfo getLeadingTableInfo(AppOID entityID)
	{
		// Null or this entity's own id gives this entity's table. Any other id is looked up in the
		// model without checking that it inherits from this entity.
		if (entityID == null || entityID.equals(getID()))
		{
			return getLeadingTableInfo();
		}
		AppMapEntityInfo entity = AppDataMappingModel.getMapEntityInfo(entityID);
		return (entity == null) ? null : entity.getLeadingTableInfo();
	}

	/**
	 * @return true if attributes of the entity are stored in a column per entity
	 */
	public boolean isMultipleMapped()
	{
		// Inherited attributes count too.
		AppMapAttributeInfo[] all = getAttributes();
		for (int i = 0; i < all.length; i++)
		{
			if (all[i].isMultipleMapped())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the column of a table of the entity that holds the language of the row, when the
	 *         entity keeps texts per language; or null
	 */
	public AppColumnInfo getLocalizationColumn()
	{
		link();
		return localizationColumn;
	}

	/**
	 * @return true if the entity lies in the repository database, which the designer uses
	 */
	public boolean isUsedInDesigner()
	{
		AppTableInfo table = getLeadingTableInfo();
		// An entity without a leading table asks its first inheriting entity, recursively. Without
		// inheriting entities the answer is false.
		if (table == null && !inheritingEntities.isEmpty())
		{
			return ((AppMapEntityInfo) inheritingEntities.firstElement()).isUsedInDesigner();
		}
		return table != null && table.isUsedInDesigner();
	}

	/**
	 * @return the reference to the parent object of the same entity, for a hierarchy; or null
	 */
	public AppOID getParentAttributeID()
	{
		AppMapAttributeInfo[] all = getAttributes();
		for (int i = 0; i < all.length; i++)
		{
			// The first reference, in attribute order, whose target is this entity or one of its
			// ancestors.
			if (all[i].isEntityRef() && all[i].getEntityToInfo() != null)
			{
				for (AppMapEntityInfo e = this; e != null; e = e.inheritedFromInfo)
				{
					if (e == all[i].getEntityToInfo())
					{
						return all[i].getID();
					}
				}
			}
		}
		return null;
	}

	public String toString()
	{
		return name;
	}
}
