package com.hp.ifc.rep;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.wf.AppSession;

/**
 * Metadata of an attribute type (table ifc_attrib_types): the class of its data type, its column
 * length, its primitive type and its system type.
 */
public class AppAttributeTypeInfo extends AppAbstractInfo
{
	private String name;
	private String className;
	private int columnLength;
	private int primitiveType;
	private long systemType;
	/**
	 * Resolved on demand from className and not saved; load clears it.
	 */
	private transient IAppDataType dataType;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppAttributeTypeInfo()
	{
	}

	public AppAttributeTypeInfo(long id, String name, String className, int columnLength,
		int primitiveType, long systemType)
	{
		super(new AppOID(id));
		this.name = name;
		this.className = className;
		this.columnLength = columnLength;
		this.primitiveType = primitiveType;
		this.systemType = systemType;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The version written by save is read and ignored; it must stay between the base data and
		// the name.
		stream.readInt();
		name = AppStreamer.readString(stream);
		className = AppStreamer.readString(stream);
		columnLength = stream.readInt();
		primitiveType = stream.readInt();
		// save writes the system type as a Long value and not as a plain long, so this cast
		// matches it; both sides must change together.
		systemType = ((Long) AppStreamer.readValue(stream)).longValue();
		// Drops a data type resolved from the previous class name.
		dataType = null;
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		AppStreamer.writeString(stream, name);
		AppStreamer.writeString(stream, className);
		stream.writeInt(columnLength);
		stream.writeInt(primitiveType);
		AppStreamer.writeValue(stream, new Long(systemType));
	}

	/**
	 * @return the name of the type
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the name of the data type class
	 */
	public String getClassName()
	{
		return className;
	}

	/**
	 * @return the data type class; null if it cannot be loaded
	 */
	public Class getTypeClass()
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/**
	 * @return the data type of the type; null if its class cannot be loaded
	 */
	public IAppDataType getDataType()
	{
		// When the class cannot be loaded, nothing is cached and the lookup is tried again on the
		// next call.
		if (dataType == null)
		{
			Class c = getTypeClass();
			if (c != null)
			{
				dataType = AppDataTypes.get(c);
			}
		}
		return dataType;
	}

	/**
	 * @return the length of the database column of the type
	 */
	public int getColumnLength()
	{
		return columnLength;
	}

	/**
	 * @return the primitive type (AppPrimitiveTypeEnum)
	 */
	public int getPrimitiveType()
	{
		return primitiveType;
	}

	/**
	 * @return the system type
	 */
	public long getSystemType()
	{
		return systemType;
	}

	/**
	 * Converts a value (for instance the string stored in the database) to the value object of
	 * the data type.
	 */
	public Object toObject(AppSession session, Object value)
	{
		return getDataType().toObject(session, value);
	}

	public String toString()
	{
		return name;
	}

	public String toStringEx()
	{
		return super.toStringEx() + ", name=" + name + ", class=" + className + ", length=" + columnLength
			+ ", primitiveType=" + primitiveType + ", systemType=" + systemType;
	}
}
