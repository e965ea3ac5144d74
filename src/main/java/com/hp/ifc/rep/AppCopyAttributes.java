package com.hp.ifc.rep;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * The attributes of an entity whose values are copied when an object of the entity is copied
 * (copy fields). It is stored like the other repository items (AppCopyAttributesManager).
 */
public class AppCopyAttributes extends AppAbstractInfo
{
	private AppOID entityID;
	/**
	 * Attribute ids. setCopyAttribute adds no duplicates, but the constructor keeps whatever the
	 * array holds.
	 */
	private Vector attributes = new Vector();

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppCopyAttributes()
	{
	}

	/**
	 * @param entityID the entity
	 * @param attributes the attributes copied; null for none
	 */
	public AppCopyAttributes(AppOID entityID, AppOID[] attributes)
	{
		this.entityID = entityID;
		for (int i = 0; attributes != null && i < attributes.length; i++)
		{
			this.attributes.addElement(attributes[i]);
		}
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		entityID = AppStreamer.readOID(stream);
		// A null list reads as no attributes.
		AppOID[] list = (AppOID[]) AppStreamer.readValue(stream);
		attributes = new Vector();
		for (int i = 0; list != null && i < list.length; i++)
		{
			attributes.addElement(list[i]);
		}
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		AppStreamer.writeOID(stream, entityID);
		// Written as an array, which load reads back and casts to AppOID[].
		AppStreamer.writeValue(stream, getAttributes());
	}

	public AppOID getEntityID()
	{
		return entityID;
	}

	/**
	 * @return the attributes copied
	 */
	public AppOID[] getAttributes()
	{
		// A new array each call, so changing it leaves this object unchanged.
		AppOID[] result = new AppOID[attributes.size()];
		attributes.copyInto(result);
		return result;
	}

	/**
	 * @return true if the attribute is copied
	 */
	public boolean copyAttribute(AppOID attributeID)
	{
		return attributes.contains(attributeID);
	}

	/**
	 * Makes the attribute copied or not.
	 */
	public void setCopyAttribute(AppOID attributeID, boolean copy)
	{
		if (copy)
		{
			if (!attributes.contains(attributeID))
			{
				attributes.addElement(attributeID);
			}
		}
		else
		{
			attributes.removeElement(attributeID);
		}
	}

	/**
	 * @return a copy with its own list of attributes
	 */
	public Object clone() throws CloneNotSupportedException
	{
		AppCopyAttributes copy = (AppCopyAttributes) super.clone();
		// super.clone shares the Vector. Without its own copy, changes on the clone would change
		// the original.
		copy.attributes = (Vector) attributes.clone();
		return copy;
	}
}
