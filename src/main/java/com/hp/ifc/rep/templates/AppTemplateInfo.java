package com.hp.ifc.rep.templates;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

/**
 * A template (entity 81687): the entity it makes objects of (81692), its name (81694), its
 * category (281480851816637), whether it is the entity's default template (281484479693080),
 * its folder and the values it gives.
 */
public class AppTemplateInfo extends AppAbstractInfo
{
	private AppOID entityID;
	private String name;
	private AppOID categoryID;
	private boolean isDefault;
	private AppTemplateValueInfo[] values;
	private AppOID folderID;

	public static final String REVISION = "$Revision: 1 $";

	public AppTemplateInfo()
	{
	}

	public AppTemplateInfo(AppOID entityID, AppOID id, String name, AppOID categoryID, boolean isDefault,
		AppTemplateValueInfo[] values)
	{
		// No folder.
		this(entityID, id, name, categoryID, isDefault, values, null);
	}

	public AppTemplateInfo(AppOID entityID, AppOID id, String name, AppOID categoryID, boolean isDefault,
		AppTemplateValueInfo[] values, AppOID folderID)
	{
		super(id);
		this.entityID = entityID;
		this.name = name;
		this.categoryID = categoryID;
		this.isDefault = isDefault;
		// Through setValues, so a null array is stored as an empty one.
		setValues(values);
		this.folderID = folderID;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The int save writes as 1, read and dropped; it must stay between the base part and the
		// fields.
		stream.readInt();
		loadFields(stream, AppTemplateInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppTemplateInfo.class);
	}

	/**
	 * @return the entity the template makes objects of
	 */
	public AppOID getEntityID()
	{
		return entityID;
	}

	public void setEntityID(AppOID entityID)
	{
		this.entityID = entityID;
	}

	/**
	 * @return the entity the template makes objects of, or null
	 */
	public AppEntityInfo getEntityInfo()
	{
		return (entityID == null) ? null : AppObjectModel.getEntityInfo(entityID);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public AppOID getCategoryID()
	{
		return categoryID;
	}

	public void setCategoryID(AppOID categoryID)
	{
		this.categoryID = categoryID;
	}

	public AppOID getFolderID()
	{
		return folderID;
	}

	public void setFolderID(AppOID folderID)
	{
		this.folderID = folderID;
	}

	/**
	 * @return true for the default template of its entity
	 */
	public boolean isDefault()
	{
		return isDefault;
	}

	/**
	 * @return the values of the template (never null)
	 */
	public AppTemplateValueInfo[] getValues()
	{
		return values;
	}

	public void setValues(AppTemplateValueInfo[] values)
	{
		this.values = (values == null) ? new AppTemplateValueInfo[0] : values;
	}

	/**
	 * @return the template's value of an attribute of its entity: the referred id for a
	 *         reference, else the text converted to the attribute's type; null when the
	 *         template gives the attribute no value
	 */
	public Object getValue(long attributeID)
	{
		for (int i = 0; i < values.length; i++)
		{
			AppOID attribute = values[i].getAttributeID();
			// Values reached through a computed attribute belong to a referred object, not to this
			// entity, and are skipped; the first matching value wins.
			if (attribute == null || attribute.longValue() != attributeID || values[i].getComputedAttributeID() != null)
			{
				continue;
			}
			// A reference id takes precedence over the text.
			if (values[i].getValueID() != null)
			{
				return values[i].getValueID();
			}
			String value = values[i].getValue();
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attributeID);
			// With no text, or an attribute the object model does not know, the text is returned
			// as it is, possibly null.
			if (value == null || ai == null)
			{
				return value;
			}
			try
			{
				// A conversion that throws gives the plain text back, so the result can be a
				// String even for an attribute of another type.
				return ai.toObject(null, value);
			}
			catch (RuntimeException e)
			{
				return value;
			}
		}
		return null;
	}

	/**
	 * @return the name of the template
	 */
	public String toString()
	{
		// An unnamed template shows its id.
		return (name == null) ? String.valueOf(getID()) : name;
	}
}
