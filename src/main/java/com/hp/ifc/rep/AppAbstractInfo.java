package com.hp.ifc.rep;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Base of the repository metadata items: an object id and its persistence in a data stream.
 * Subclasses call super.load/super.save first and then read or write their own fields.
 */
public abstract class AppAbstractInfo implements IAppInfo, IAppPersistable, Cloneable, java.io.Serializable
{
	private AppOID oID;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Creates an item without id.
	 */
	public AppAbstractInfo()
	{
	}

	/**
	 * Creates an item with the given id.
	 */
	public AppAbstractInfo(AppOID oID)
	{
		this.oID = oID;
	}

	/**
	 * @return the object id of this item
	 */
	public AppOID getID()
	{
		return oID;
	}

	/**
	 * Sets the object id of this item.
	 */
	public void setID(AppOID oID)
	{
		this.oID = oID;
	}

	/**
	 * Gives this item a newly created object id.
	 */
	public void setNewID()
	{
		oID = AppOIDFactory.create();
	}

	/**
	 * Reads the id of this item from a stream.
	 * <blockquote><pre>
	 * int      VERSION
	 * AppOID   id
	 * </pre></blockquote>
	 */
	public void load(IAppDataStream stream)
	{
		// The version is read to advance the stream; its value is not used.
		stream.readInt();
		oID = AppStreamer.readOID(stream);
	}

	/**
	 * Writes the id of this item to a stream.
	 */
	public void save(IAppDataStream stream)
	{
		// Version 1, which load reads and skips.
		stream.writeInt(1);
		AppStreamer.writeOID(stream, oID);
	}

	/**
	 * Writes the fields a class declares (not static, not transient), sorted by name, as values.
	 * Subclasses whose items only travel between the tiers save themselves this way; links that
	 * are rebuilt after loading are transient.
	 */
	protected final void saveFields(IAppDataStream stream, Class c)
	{
		// Sorted by name because getDeclaredFields gives no fixed order; loadFields reads in the
		// same order, so renaming, adding or removing a field changes the stream layout.
		Field[] fields = getPersistentFields(c);
		try
		{
			for (int i = 0; i < fields.length; i++)
			{
				AppStreamer.writeValue(stream, fields[i].get(this));
			}
		}
		catch (IllegalAccessException e)
		{
			throw new AppException(e.toString());
		}
	}

	/**
	 * Reads the fields written by saveFields.
	 */
	protected final void loadFields(IAppDataStream stream, Class c)
	{
		Field[] fields = getPersistentFields(c);
		try
		{
			for (int i = 0; i < fields.length; i++)
			{
				Object value = AppStreamer.readValue(stream);
				// A null read for a primitive field is skipped and the field keeps its current
				// value, because setting null on a primitive field throws.
				if (value != null || !fields[i].getType().isPrimitive())
				{
					fields[i].set(this, value);
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new AppException(e.toString());
		}
	}

	private static Field[] getPersistentFields(Class c)
	{
		Field[] declared = c.getDeclaredFields();
		int n = 0;
		Field[] fields = new Field[declared.length];
		for (int i = 0; i < declared.length; i++)
		{
			int modifiers = declared[i].getModifiers();
			if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers))
			{
				// Lets the private fields of subclasses be read and set.
				declared[i].setAccessible(true);
				fields[n++] = declared[i];
			}
		}
		Field[] result = new Field[n];
		System.arraycopy(fields, 0, result, 0, n);
		Arrays.sort(result, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				return ((Field) a).getName().compareTo(((Field) b).getName());
			}
		});
		return result;
	}

	/**
	 * @return a shallow copy of this item
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * @return a description of this item for tracing
	 */
	public String toStringEx()
	{
		return getClass().getName() + ": id=" + oID;
	}

	/**
	 * One changed field between two versions of an item: its name and its value before and after.
	 */
	public static class Delta implements java.io.Serializable
	{
		private String fieldName;
		private String fromValue;
		private String toValue;

		public Delta(String fieldName, String fromValue, String toValue)
		{
			this.fieldName = fieldName;
			this.fromValue = fromValue;
			this.toValue = toValue;
		}

		public String getFieldName()
		{
			return fieldName;
		}

		public String getFromValue()
		{
			return fromValue;
		}

		public String getToValue()
		{
			return toValue;
		}
	}
}
