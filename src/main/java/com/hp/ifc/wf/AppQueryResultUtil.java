package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * Conversions between the rows of a query result and attribute values. The columns of a result
 * follow its attribute selection: one column per attribute without sub-selection, the columns
 * of a sub-selection in its place, in the order of the selection.
 */
public final class AppQueryResultUtil
{
	public static final String REVISION = "$Revision: 1 $";

	private AppQueryResultUtil()
	{
	}

	/**
	 * Returns the values of the current row by attribute; the values of a sub-selection are put
	 * as nested AppAttributeValues under the attribute of the sub-selection.
	 */
	public static AppAttributeValues toAttributeValues(AppRecordset rs, AppAttributeSelection selection)
	{
		AppAttributeValues values = new AppAttributeValues();
		read(rs.getFields(), 0, selection, values);
		return values;
	}

	private static int read(AppField[] fields, int column, AppAttributeSelection selection, AppAttributeValues values)
	{
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = selection.getAttributeId(i);
			AppAttributeSelection sub = selection.getSubSelection(i);
			if (sub == null)
			{
				// A column past the end of the row is not read but is still counted, so later
				// attributes keep their positions. Its value is left unset.
				if (column < fields.length)
					values.setValue(attr, toValue(AppObjectModel.getAttributeInfo(attr), fields[column]));
				column++;
			}
			else
			{
				AppAttributeValues nested;
				Object o = values.getValue(attr);
				// Nested values already under the attribute are reused, so the same attribute
				// selected twice fills one nested object.
				if (o instanceof AppAttributeValues)
					nested = (AppAttributeValues) o;
				else
					nested = new AppAttributeValues();
				// The recursion returns the next free column. For (a, b{c, d}, e), a is column 0,
				// c is 1, d is 2 and e is 3.
				column = read(fields, column, sub, nested);
				values.setValue(attr, nested);
			}
		}
		return column;
	}

	/**
	 * Returns the value of the field as the value of the attribute: the ID of an object for a
	 * key or reference, otherwise a Boolean, Integer, Long, Double (a date as an OLE automation
	 * date) or String.
	 */
	public static Object toValue(AppAttributeInfo ai, AppField field)
	{
		if (field.isNull())
			return null;
		// Keys and references become an AppOID from the field's long value, whatever the field
		// type.
		if (ai != null && isKey(ai))
			return new AppOID(field.getLong());
		Object raw;
		switch (field.getType())
		{
			case 1:
				raw = field.getBoolean() ? Boolean.TRUE : Boolean.FALSE;
				break;
			case 2:
				raw = new Integer(field.getInt());
				break;
			case 3:
				raw = new Long(field.getLong());
				break;
			case 4:
			case 5:
				raw = new Double(field.getDouble());
				break;
			case 6:
				raw = new Double(new AppCalendar(field.getDate()).toDouble());
				break;
			case 7:
			case 8:
			case 10:
				raw = field.getString();
				break;
			default:
				raw = field.getValue();
				break;
		}
		return normalize(ai, raw);
	}

	/** true for attributes whose values are object IDs */
	static boolean isKey(AppAttributeInfo ai)
	{
		// A value is an object ID for a reference, a subtype, or the entity's own primary key.
		if (ai.getEntityToInfo() != null || ai.getSystemType() == AppEntity.SUBTYPE)
			return true;
		AppEntityInfo owner = ai.getEntityInfo();
		return owner != null && ai.getID().equals(owner.getPrimaryKeyID());
	}

	/**
	 * Gives a number the Java type of the data type of the attribute.
	 */
	private static Object normalize(AppAttributeInfo ai, Object raw)
	{
		if (ai == null || raw == null)
			return raw;
		String type = ai.getTypeClassName();
		if (type == null)
			return raw;
		if (raw instanceof Number)
		{
			Number n = (Number) raw;
			if (type.endsWith(".AppId"))
				return new AppOID(n.longValue());
			if (type.endsWith(".AppBoolean"))
				return n.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
			if (type.endsWith(".AppInteger"))
				return raw instanceof Integer ? raw : new Integer(n.intValue());
			// Whole numbers read for decimal, date or time types become Double. For example, Long
			// 5 for an AppCurrency attribute gives 5.0.
			if (!(raw instanceof Double) && (raw instanceof Long || raw instanceof Integer) && isDecimalType(type))
				return new Double(n.doubleValue());
			return raw;
		}
		// A Boolean read for an AppInteger attribute becomes 1 or 0.
		if (raw instanceof Boolean && type.endsWith(".AppInteger"))
			return new Integer(((Boolean) raw).booleanValue() ? 1 : 0);
		return raw;
	}

	private static boolean isDecimalType(String type)
	{
		return type.endsWith(".AppDouble") || type.endsWith(".AppDuration") || type.endsWith(".AppCurrency")
			|| type.endsWith(".AppSecundaryCurrency") || type.endsWith(".AppPercentage") || type.endsWith(".AppDateTime")
			|| type.endsWith(".AppDate") || type.endsWith(".AppTime");
	}

	/**
	 * Returns the value to store in a recordset field: the ID (as Long) for an object or an
	 * object ID.
	 */
	public static Object toFieldValue(Object v)
	{
		// An object is written as its ID, and an ID as a Long. The makeAttributeEmpty marker is
		// written as null.
		if (v instanceof IAppEntity)
			v = ((IAppEntity) v).getID();
		if (v instanceof AppOID)
			return new Long(((AppOID) v).longValue());
		if (AppEntity.makeAttributeEmpty.equals(v))
			return null;
		return v;
	}

	/**
	 * Returns the column of the attribute path in a result of the selection, -1 when the
	 * selection has no such column.
	 */
	public static int getColumnIndex(AppAttributeSelection selection, AppOID[] path)
	{
		// The running column count lives in an array so that all levels of the recursion share it.
		int[] counter = new int[] { 0 };
		return find(selection, path, 0, counter);
	}

	private static int find(AppAttributeSelection selection, AppOID[] path, int depth, int[] counter)
	{
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = selection.getAttributeId(i);
			AppAttributeSelection sub = selection.getSubSelection(i);
			boolean match = depth < path.length && attr.equals(path[depth]);
			if (sub == null)
			{
				if (match && depth == path.length - 1)
					return counter[0];
				counter[0]++;
			}
			else
			{
				// A matching attribute with a sub-selection is entered only when the path goes
				// deeper; otherwise all of its columns are skipped. For (a, b{c, d}), path [b, d]
				// gives 2, and path [b] gives -1 because b has no column of its own.
				if (match && depth < path.length - 1)
				{
					int r = find(sub, path, depth + 1, counter);
					if (r > -1)
						return r;
				}
				else
				{
					counter[0] += countColumns(sub);
				}
			}
		}
		return -1;
	}

	/** the number of columns a result of the selection has */
	public static int countColumns(AppAttributeSelection selection)
	{
		int n = 0;
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppAttributeSelection sub = selection.getSubSelection(i);
			n += sub == null ? 1 : countColumns(sub);
		}
		return n;
	}

	/**
	 * Writes the values of the object into the fields of the current row of the recordset.
	 */
	public static void writeRow(AppRecordset rs, AppAttributeSelection selection, IAppEntity entity)
	{
		write(rs.getFields(), 0, selection, entity);
	}

	private static int write(AppField[] fields, int column, AppAttributeSelection selection, IAppEntity entity)
	{
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = selection.getAttributeId(i);
			AppAttributeSelection sub = selection.getSubSelection(i);
			if (sub == null)
			{
				// As when reading, columns past the end are skipped but counted.
				if (column < fields.length)
				{
					Object v = entity == null ? null : entity.getValue(attr);
					// Set values have no column value and are written as null.
					if (v instanceof IAppEntitySet)
						v = null;
					fields[column].setValue(toFieldValue(v));
				}
				column++;
			}
			else
			{
				IAppEntity subEntity = null;
				if (entity != null)
				{
					// A reference held as an AppOID is resolved to its object. Any other value
					// leaves subEntity null, so the sub-selection's columns are written as null.
					Object v = entity.getValue(attr);
					if (v instanceof IAppEntity)
						subEntity = (IAppEntity) v;
					else if (v instanceof AppOID)
						subEntity = entity.getValueAsEntity(attr.longValue());
				}
				column = write(fields, column, sub, subEntity);
			}
		}
		return column;
	}
}
