package com.hp.ifc.rep.ext;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An entity of an external load setting: its name, the internal entity it is mapped to, its
 * type and its external attributes, found by name.
 */
public class AppExternalEntityInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String name;
	private AppOID entityID;
	private AppOID type;
	private Vector attributes = new Vector();
	/** name to attribute, built by setRedundantFields */
	private Hashtable attributesByName = new Hashtable();

	public AppExternalEntityInfo(AppOID id, String name, AppOID entityID, AppOID type)
	{
		super(id);
		this.name = name;
		this.entityID = entityID;
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	/** the internal entity the external entity is mapped to */
	public AppOID getEntityID()
	{
		return entityID;
	}

	public AppOID getType()
	{
		return type;
	}

	public void addExternalAttribute(AppExternalAttributeInfo attribute)
	{
		attributes.addElement(attribute);
	}

	/**
	 * The attribute of the given name, null if none.
	 */
	public AppExternalAttributeInfo getExternalAttributeInfo(String name)
	{
		// A null name finds nothing.
		if (name == null)
			return null;
		// The lookup is tried first; the scan also finds attributes added since the last
		// setRedundantFields.
		AppExternalAttributeInfo info = (AppExternalAttributeInfo) attributesByName.get(name);
		if (info != null)
			return info;
		for (int i = 0; i < attributes.size(); i++)
		{
			info = (AppExternalAttributeInfo) attributes.elementAt(i);
			if (name.equals(info.getName()))
				return info;
		}
		return null;
	}

	/**
	 * Builds the lookup of the attributes once all of them are added.
	 */
	public void setRedundantFields()
	{
		attributesByName.clear();
		for (int i = 0; i < attributes.size(); i++)
		{
			AppExternalAttributeInfo info = (AppExternalAttributeInfo) attributes.elementAt(i);
			// Attributes without a name are left out; for a duplicate name the last one added is
			// kept.
			if (info.getName() != null)
				attributesByName.put(info.getName(), info);
		}
	}

	public String toString()
	{
		return name;
	}
}
