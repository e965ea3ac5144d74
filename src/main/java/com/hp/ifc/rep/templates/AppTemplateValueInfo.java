package com.hp.ifc.rep.templates;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A value of a template (entity 81764): the attribute (81771) it gives a value; for an
 * attribute of an object the entity refers to, the referring attribute (151676); the value as
 * text (81776) and as shown (281478300958846); the id of the value when it is a reference
 * (281478711672833); and for an entity set, the templates of its members.
 */
public class AppTemplateValueInfo extends AppAbstractInfo
{
	private AppOID attributeID;
	private AppOID computedAttributeID;
	private String value;
	private String text;
	private AppOID valueID;
	private AppTemplateEntitySetValueInfo[] entitySetValues;

	public static final String REVISION = "$Revision: 1 $";

	public AppTemplateValueInfo()
	{
	}

	public AppTemplateValueInfo(AppOID id, AppOID attributeID, AppOID computedAttributeID, String value, String text,
		AppOID valueID, AppTemplateEntitySetValueInfo[] entitySetValues)
	{
		super(id);
		// An id of 0 is stored as null, so after this constructor a missing reference is null,
		// never 0.
		this.attributeID = noNull(attributeID);
		this.computedAttributeID = noNull(computedAttributeID);
		this.value = value;
		this.text = text;
		this.valueID = noNull(valueID);
		// Null becomes an empty array; value and text are kept as given, null included.
		this.entitySetValues = (entitySetValues == null) ? new AppTemplateEntitySetValueInfo[0] : entitySetValues;
	}

	/**
	 * A reference read as 0 from the database is no reference.
	 */
	private static AppOID noNull(AppOID id)
	{
		return (id == null || id.longValue() == 0) ? null : id;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The int save writes as 1, read and dropped; it must stay between the base part and the
		// fields.
		stream.readInt();
		loadFields(stream, AppTemplateValueInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppTemplateValueInfo.class);
	}

	/**
	 * @return the attribute the value is for
	 */
	public AppOID getAttributeID()
	{
		return attributeID;
	}

	/**
	 * @return the attribute of the entity referring to the object whose attribute gets the value;
	 *         null when the value is for an attribute of the entity itself
	 */
	public AppOID getComputedAttributeID()
	{
		return computedAttributeID;
	}

	/**
	 * @return the value as text, or null
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * @return the value as it is shown, or null
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * @return the id of the value when it is a reference, else null
	 */
	public AppOID getValueID()
	{
		return valueID;
	}

	/**
	 * @return the template the value refers to (the id of the value when the attribute refers to
	 *         templates), or null
	 */
	public AppOID getValueTemplate()
	{
		// The same field as getValueID; only the meaning the caller gives it differs.
		return valueID;
	}

	/**
	 * @return the members of an entity set value (none for other values)
	 */
	public AppTemplateEntitySetValueInfo[] getEntitySetValues()
	{
		return entitySetValues;
	}
}
