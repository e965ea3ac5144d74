package com.hp.ifc.rep.forms;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * A page of a data form (entity 209): its name (the title of its tab) and its elements.
 * @hierarchy   AppAbstractInfo / AppPageInfo
 */
public class AppPageInfo extends AppAbstractInfo
{
	private String name;
	private AppPageAttributeInfo[] attributes;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppPageInfo()
	{
	}

	public AppPageInfo(AppOID id, String name, AppPageAttributeInfo[] attributes)
	{
		super(id);
		this.name = name;
		// A null array becomes an empty one, so the loops below need no null check.
		this.attributes = (attributes == null) ? new AppPageAttributeInfo[0] : attributes;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Reads past the class version that save writes (1); the fields follow it.
		stream.readInt();
		loadFields(stream, AppPageInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// The version goes before the fields; load reads it back in the same place.
		stream.writeInt(1);
		saveFields(stream, AppPageInfo.class);
	}

	public String getName()
	{
		return name;
	}

	/**
	 * @return the elements of the page, in their order
	 */
	public AppPageAttributeInfo[] getAttributes()
	{
		return attributes;
	}

	/**
	 * @return the elements of the page that the role may see: the fields of the attributes that
	 *         the role is licensed for and may view on the entity, and the other elements
	 *         (separators, group boxes, banners ...); all of them for no role
	 */
	public AppPageAttributeInfo[] getAttributes(AppEntityInfo entity, AppRoleInfo role)
	{
		Vector v = new Vector();
		for (int i = 0; i < attributes.length; i++)
		{
			AppPageAttributeInfo element = attributes[i];
			// Only fields are filtered; separators, group boxes and other elements are always
			// kept.
			if (element.getAttributeType() == AppPageAttributeInfo.FIELD)
			{
				AppAttributeInfo ai = element.getAttributeInfo();
				// A field without attribute info is dropped even for no role. With a role, the
				// field stays only when the role is both licensed for the attribute and may view
				// it.
				if (ai == null || (role != null && (!role.isLicensedForThisAttribute(ai) || !role.viewAllowed(entity, ai))))
				{
					continue;
				}
			}
			v.addElement(element);
		}
		AppPageAttributeInfo[] result = new AppPageAttributeInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * @return the attributes of the fields of the page
	 */
	public AppAttributeInfo[] getAttributeInfos()
	{
		Vector v = new Vector();
		for (int i = 0; i < attributes.length; i++)
		{
			// This goes by the attribute info, not the element type: any element that carries one
			// is listed.
			if (attributes[i].getAttributeInfo() != null)
			{
				v.addElement(attributes[i].getAttributeInfo());
			}
		}
		AppAttributeInfo[] result = new AppAttributeInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	public String toString()
	{
		return name;
	}
}
