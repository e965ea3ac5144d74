package com.hp.ifc.rep.db;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The mapping of the entities and attributes onto database tables and columns. It is read
 * with plain SQL from the repository tables ifc_entities, ifc_attributes, ifc_tables,
 * ifc_acronyms and ifc_columns (connection 1), since every query through the query builder
 * needs it. AppObjectModel.refresh calls refresh() by reflection, after the attribute types
 * are loaded and before the entities.
 */
public final class AppDataMappingModel
{
	/** the connection of the repository database */
	private static final int REPOSITORY = 1;

	private static final String SELECT_ENTITIES =
		"select ent_oid, ent_name, ent_ent_oid, ent_abstract, ent_query_restriction from ifc_entities";
	private static final String SELECT_ATTRIBUTES =
		"select atr_oid, atr_name, atr_ent_oid, atr_att_oid, atr_ent_oid_to, atr_relation_to_parent,"
		+ " atr_computed, atr_dependent, atr_aggregation, atr_required from ifc_attributes";
	private static final String SELECT_TABLES =
		"select tab_id, tab_name, acr_acronym, tab_col_primary_key, tab_mod_oid, tab_usedindesigner,"
		+ " tab_alwaysinserted from ifc_tables, ifc_acronyms where acr_id = tab_acr_id";
	private static final String SELECT_COLUMNS =
		"select col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required"
		+ " from ifc_columns order by col_id";

	/**
	 * The four maps are replaced together at the end of refresh. entities doubles as the "read"
	 * marker.
	 */
	private static Hashtable entities;
	private static Hashtable attributes;
	private static Hashtable tables;
	private static Hashtable columns;

	public static final String REVISION = "$Revision: 1 $";

	private AppDataMappingModel()
	{
	}

	/**
	 * Reads the mapping if it has not been read yet.
	 */
	public static synchronized void initialize()
	{
		// Lookups call this synchronized method, so they wait for a running refresh.
		if (entities == null)
		{
			refresh();
		}
	}

	/**
	 * @return true once the mapping has been read
	 */
	public static boolean isInitialized()
	{
		return entities != null;
	}

	/**
	 * Reads the mapping again from the repository tables.
	 */
	public static synchronized void refresh()
	{
		// Everything is built in new maps first. If a query throws, the previous mapping stays in
		// place.
		Hashtable newEntities = loadEntities();
		Hashtable newAttributes = loadAttributes();
		Hashtable newTables = loadTables();
		Hashtable newColumns = loadColumns();

		// columns belong to tables, refer to columns and store attributes
		Hashtable tableColumns = new Hashtable();
		// A column whose table id is unknown keeps a null table and is in no table's list.
		for (Enumeration e = newColumns.elements(); e.hasMoreElements();)
		{
			AppColumnInfo column = (AppColumnInfo) e.nextElement();
			AppTableInfo table = (AppTableInfo) newTables.get(column.getTableID());
			column.setTableInfo(table);
			if (table != null)
			{
				Vector v = (Vector) tableColumns.get(table.getID());
				if (v == null)
				{
					v = new Vector();
					tableColumns.put(table.getID(), v);
				}
				v.addElement(column);
			}
			// The target is looked up among the new columns; a missing target leaves the foreign
			// key null.
			if (column.getForeignKeyID() != null)
			{
				column.setForeignKey((AppColumnInfo) newColumns.get(column.getForeignKeyID()));
			}
			AppMapAttributeInfo attribute = (column.getAttributeID() == null) ? null
				: (AppMapAttributeInfo) newAttributes.get(column.getAttributeID());
			// Columns reach an attribute in hashtable order, not by id.
			if (attribute != null)
			{
				attribute.addColumn(column);
			}
		}
		for (Enumeration e = newTables.elements(); e.hasMoreElements();)
		{
			AppTableInfo table = (AppTableInfo) e.nextElement();
			Vector v = (Vector) tableColumns.get(table.getID());
			AppColumnInfo[] list = new AppColumnInfo[(v == null) ? 0 : v.size()];
			if (v != null)
			{
				// The hashtable loses the SQL order by col_id, so each table's columns are sorted
				// by id again.
				sortByID(v);
				v.copyInto(list);
			}
			table.setColumns(list);
		}

		// the inheritance of the entities
		for (Enumeration e = newEntities.elements(); e.hasMoreElements();)
		{
			AppMapEntityInfo entity = (AppMapEntityInfo) e.nextElement();
			AppOID parent = entity.getInheritedFromID();
			entity.setInheritedFromInfo((parent == null) ? null : (AppMapEntityInfo) newEntities.get(parent));
		}

		// attributes belong to entities and point to entities
		Hashtable ownAttributes = new Hashtable();
		// An attribute of an unknown entity gets a null entity and belongs to no entity.
		for (Enumeration e = newAttributes.elements(); e.hasMoreElements();)
		{
			AppMapAttributeInfo attribute = (AppMapAttributeInfo) e.nextElement();
			AppMapEntityInfo entity = (AppMapEntityInfo) newEntities.get(attribute.getEntityID());
			attribute.setEntityInfo(entity);
			if (attribute.getEntityToID() != null)
			{
				attribute.setEntityToInfo((AppMapEntityInfo) newEntities.get(attribute.getEntityToID()));
			}
			if (entity != null)
			{
				Vector v = (Vector) ownAttributes.get(entity.getID());
				if (v == null)
				{
					v = new Vector();
					ownAttributes.put(entity.getID(), v);
				}
				v.addElement(attribute);
			}
		}
		for (Enumeration e = newEntities.elements(); e.hasMoreElements();)
		{
			AppMapEntityInfo entity = (AppMapEntityInfo) e.nextElement();
			Vector v = (Vector) ownAttributes.get(entity.getID());
			AppMapAttributeInfo[] list = new AppMapAttributeInfo[(v == null) ? 0 : v.size()];
			if (v != null)
			{
				// Sorted by id so that getAttributes gives a fixed order.
				sortByID(v);
				v.copyInto(list);
			}
			entity.setOwnAttributes(list);
		}

		// Swapped only when every link is made, so lookups never see a half-built mapping.
		entities = newEntities;
		attributes = newAttributes;
		tables = newTables;
		columns = newColumns;
	}

	private static Hashtable loadEntities()
	{
		Hashtable result = new Hashtable();
		// The recordset is released in finally, even when a row fails to convert.
		AppRecordset rs = AppQueryManager.executeQuery(SELECT_ENTITIES, REPOSITORY);
		try
		{
			AppField[] f = rs.getFields();
			while (!rs.getEOF())
			{
				AppOID id = new AppOID(f[0].getLong());
				// Field indexes follow the select list. A parent id of 0 or null means no parent.
				result.put(id, new AppMapEntityInfo(id, f[1].getString(), toOID(f[2]),
					f[3].getBoolean(), f[4].getInt()));
				rs.moveNext();
			}
		}
		finally
		{
			rs.release();
		}
		return result;
	}

	private static Hashtable loadAttributes()
	{
		Hashtable result = new Hashtable();
		AppRecordset rs = AppQueryManager.executeQuery(SELECT_ATTRIBUTES, REPOSITORY);
		try
		{
			AppField[] f = rs.getFields();
			while (!rs.getEOF())
			{
				AppOID id = new AppOID(f[0].getLong());
				result.put(id, new AppMapAttributeInfo(id, f[1].getString(), toOID(f[2]), toOID(f[3]),
					toOID(f[4]), toOID(f[5]), f[6].getBoolean(), f[7].getBoolean(),
					f[8].getBoolean(), f[9].getBoolean()));
				rs.moveNext();
			}
		}
		finally
		{
			rs.release();
		}
		return result;
	}

	private static Hashtable loadTables()
	{
		Hashtable result = new Hashtable();
		AppRecordset rs = AppQueryManager.executeQuery(SELECT_TABLES, REPOSITORY);
		try
		{
			AppField[] f = rs.getFields();
			while (!rs.getEOF())
			{
				AppOID id = new AppOID(f[0].getLong());
				// The constructor takes tab_mod_oid (f[4]) before tab_col_primary_key (f[3]),
				// unlike the select order.
				result.put(id, new AppTableInfo(id, f[1].getString(), f[2].getString(), f[4].getLong(),
					toOID(f[3]), f[5].getBoolean(), f[6].getBoolean()));
				rs.moveNext();
			}
		}
		finally
		{
			rs.release();
		}
		return result;
	}

	private static Hashtable loadColumns()
	{
		Hashtable result = new Hashtable();
		AppRecordset rs = AppQueryManager.executeQuery(SELECT_COLUMNS, REPOSITORY);
		try
		{
			AppField[] f = rs.getFields();
			while (!rs.getEOF())
			{
				AppOID id = new AppOID(f[0].getLong());
				// Name is f[2], table f[1], and foreign key rel_col_to f[3], per the select list.
				result.put(id, new AppColumnInfo(id, f[2].getString(), toOID(f[1]), toOID(f[4]),
					toOID(f[5]), toOID(f[3]), f[6].getBoolean()));
				rs.moveNext();
			}
		}
		finally
		{
			rs.release();
		}
		return result;
	}

	/**
	 * @return the id in the field; null for an empty field or an id of 0 or below
	 */
	private static AppOID toOID(AppField field)
	{
		if (field.isNull())
		{
			return null;
		}
		long id = field.getLong();
		// Example: 0 or -5 give null, 17 gives AppOID(17). So a stored 0 reads as "none".
		return (id <= 0) ? null : new AppOID(id);
	}

	/**
	 * Sorts the items of the vector by id (insertion sort; the lists are short).
	 */
	private static void sortByID(Vector v)
	{
		// Sorts in place and keeps equal ids in their order. Example: ids 5, 2, 9 become 2, 5, 9.
		for (int i = 1; i < v.size(); i++)
		{
			Object item = v.elementAt(i);
			long id = ((com.hp.ifc.rep.AppAbstractInfo) item).getID().longValue();
			int j = i - 1;
			while (j >= 0 && ((com.hp.ifc.rep.AppAbstractInfo) v.elementAt(j)).getID().longValue() > id)
			{
				v.setElementAt(v.elementAt(j), j + 1);
				j--;
			}
			v.setElementAt(item, j + 1);
		}
	}

	// ------------------------------------------------------------------ lookups

	/**
	 * @return the mapping of the entity, or null
	 */
	public static AppMapEntityInfo getMapEntityInfo(AppOID entityID)
	{
		initialize();
		return (entityID == null) ? null : (AppMapEntityInfo) entities.get(entityID);
	}

	/**
	 * @return the mapping of the attribute, or null
	 */
	public static AppMapAttributeInfo getMapAttributeInfo(AppOID attributeID)
	{
		initialize();
		return (attributeID == null) ? null : (AppMapAttributeInfo) attributes.get(attributeID);
	}

	/**
	 * @return the table, or null
	 */
	public static AppTableInfo getTableInfo(AppOID tableID)
	{
		initialize();
		return (tableID == null) ? null : (AppTableInfo) tables.get(tableID);
	}

	/**
	 * @return the column storing the attribute
	 * @throws AppException if the attribute is unknown or has no column
	 */
	public static AppColumnInfo getColumnInfo(AppOID attributeID)
	{
		// Throws rather than returning null. For an attribute stored per entity, this is its first
		// column.
		AppMapAttributeInfo attribute = getMapAttributeInfo(attributeID);
		AppColumnInfo column = (attribute == null) ? null : attribute.getColumnInfo();
		if (column == null)
		{
			throw new AppException("No column stores attribute " + attributeID + ".");
		}
		return column;
	}

	/**
	 * @return the tables by id (AppTableInfo)
	 */
	public static Hashtable getTables()
	{
		initialize();
		// The live map is returned. A refresh replaces it, so a caller holding it keeps the old
		// mapping.
		return tables;
	}

	/**
	 * @return all tables
	 */
	public static AppTableInfo[] getAllTables()
	{
		initialize();
		// The array follows hashtable order, not id order.
		AppTableInfo[] result = new AppTableInfo[tables.size()];
		int i = 0;
		for (Enumeration e = tables.elements(); e.hasMoreElements();)
		{
			result[i++] = (AppTableInfo) e.nextElement();
		}
		return result;
	}

	/**
	 * @return the columns by id (AppColumnInfo)
	 */
	public static Hashtable getColumns()
	{
		initialize();
		return columns;
	}
}
