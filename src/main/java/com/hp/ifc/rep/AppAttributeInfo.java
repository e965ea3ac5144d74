package com.hp.ifc.rep;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

/**
 * Metadata of an application attribute (entity 104 of the repository). An attribute is also the
 * data type of its values: it hands the conversions to the data type of its attribute type,
 * with its own display format, length and limits.
 * @hierarchy   AppAbstractInfo / AppAttributeInfo
 */
public class AppAttributeInfo extends AppAbstractInfo implements IAppDataType
{
	/** system type of the object id */
	private static final long stObjectID = 372965381L;
	/** system type of the lock sequence */
	private static final long stLockseq = 372965379L;
	/** system type of the subtype */
	private static final long stSubtype = 157308L;

	private static final String LONG_TEXT_CLASS = "com.hp.ifc.types.AppLongText";

	/**
	 * Java serialization skips this field, so after deserializing it stays null until
	 * setEntityInfo is called.
	 */
	private transient AppEntityInfo entityInfo;
	private String name;
	private AppOID attributeTypeID;
	private boolean computed;
	private String uiClassName;
	private AppOID nameLabel;
	private Number minValue;
	private Number maxValue;
	private boolean orderingAttribute;
	private boolean customField;
	private boolean activateCustomField;
	private boolean enableCustomFieldForAllCategories;
	private boolean visible;
	private int displayFormat;
	private boolean allwaysRequired;
	private Long whatsThisHelpID;
	private AppOID calculationBasedOnAttributeID;
	private double calculationValue;
	private int calculationOperator;
	private AppOID entityToID;
	private boolean dependent;
	private boolean aggregation;
	private AppOID relationToParent;

	// set by AppEntityInfo.setRedundantInfo
	private transient AppEntityInfo entityToInfo;
	private transient AppOID parentOfRelation;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppAttributeInfo()
	{
	}

	/**
	 * Creates an attribute as read from the repository.
	 * @param id the attribute id
	 * @param entityInfo the entity the attribute is defined on
	 * @param name the name of the attribute
	 * @param attributeTypeID its attribute type
	 * @param computed true if the value is computed and not stored
	 * @param uiClassName the class of the control that shows it
	 * @param nameLabel the label of its name
	 * @param minValue the lowest value allowed, or null
	 * @param maxValue the highest value allowed, or null
	 * @param orderingAttribute true if the attribute orders the objects of its entity
	 * @param customField true for a custom field
	 * @param activateCustomField true if the custom field is active
	 * @param enableCustomFieldForAllCategories true if the custom field is on for all categories
	 * @param visible true if the attribute is shown
	 * @param displayFormat its display format; 0 for the format of its data type
	 * @param allwaysRequired true if a value is always needed
	 * @param whatsThisHelpID the help text of the attribute, or null
	 * @param calculationBasedOnAttributeID the attribute the value is calculated from, or null
	 * @param calculationValue the operand of the calculation
	 * @param calculationOperator the operator of the calculation
	 * @param entityToID the entity a reference or set points to; 0 for none
	 * @param dependent true if the objects pointed to depend on this object
	 * @param aggregation true if the objects pointed to are part of this object
	 * @param relationToParent for a set, the reference back to this object; 0 for none
	 */
	public AppAttributeInfo(AppOID id, AppEntityInfo entityInfo, String name, AppOID attributeTypeID,
		boolean computed, String uiClassName, AppOID nameLabel, Long minValue, Long maxValue,
		boolean orderingAttribute, boolean customField, boolean activateCustomField,
		boolean enableCustomFieldForAllCategories, boolean visible, int displayFormat,
		boolean allwaysRequired, Long whatsThisHelpID, AppOID calculationBasedOnAttributeID,
		double calculationValue, int calculationOperator, long entityToID, boolean dependent,
		boolean aggregation, long relationToParent)
	{
		super(id);
		this.entityInfo = entityInfo;
		this.name = name;
		this.attributeTypeID = attributeTypeID;
		this.computed = computed;
		this.uiClassName = uiClassName;
		this.nameLabel = nameLabel;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.orderingAttribute = orderingAttribute;
		this.customField = customField;
		this.activateCustomField = activateCustomField;
		this.enableCustomFieldForAllCategories = enableCustomFieldForAllCategories;
		this.visible = visible;
		this.displayFormat = displayFormat;
		this.allwaysRequired = allwaysRequired;
		this.whatsThisHelpID = whatsThisHelpID;
		this.calculationBasedOnAttributeID = calculationBasedOnAttributeID;
		this.calculationValue = calculationValue;
		this.calculationOperator = calculationOperator;
		// An id of 0 or below means no target entity and is kept as null, so callers test
		// getEntityToID for null rather than 0.
		this.entityToID = (entityToID > 0) ? new AppOID(entityToID) : null;
		this.dependent = dependent;
		this.aggregation = aggregation;
		// As with entityToID, 0 or below becomes null.
		this.relationToParent = (relationToParent > 0) ? new AppOID(relationToParent) : null;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The version written by save is read and ignored; save and load must keep this int
		// between the base data and the fields, or every field after it is read out of place.
		stream.readInt();
		loadFields(stream, AppAttributeInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppAttributeInfo.class);
	}

	// ------------------------------------------------------------------ names and texts

	public String getName()
	{
		return name;
	}

	/**
	 * @return the label of the attribute's name
	 */
	public AppOID getNameLabel()
	{
		return nameLabel;
	}

	/**
	 * @return the label of the attribute's name
	 */
	public AppOID getLabelID()
	{
		return nameLabel;
	}

	public void setNameLabel(AppOID nameLabel)
	{
		this.nameLabel = nameLabel;
	}

	/**
	 * @return the text of the attribute in the default language
	 */
	public String getText()
	{
		return AppDictionary.getInstance().getLabelText(nameLabel);
	}

	public String toString()
	{
		return getText();
	}

	public long getWhatsThisHelpID()
	{
		// A missing help text is reported as 0.
		return (whatsThisHelpID == null) ? 0 : whatsThisHelpID.longValue();
	}

	public String toStringEx()
	{
		return super.toStringEx() + ", name=" + name + ", entity="
			+ ((entityInfo == null) ? null : entityInfo.getID()) + ", type=" + attributeTypeID
			+ ", entityTo=" + entityToID + ", relationToParent=" + relationToParent;
	}

	// ------------------------------------------------------------------ structure

	/**
	 * @return the entity the attribute is defined on
	 */
	public AppEntityInfo getEntityInfo()
	{
		return entityInfo;
	}

	void setEntityInfo(AppEntityInfo entityInfo)
	{
		this.entityInfo = entityInfo;
	}

	/**
	 * @return the entity a reference or set points to, or null
	 */
	public AppEntityInfo getEntityToInfo()
	{
		return entityToInfo;
	}

	void setEntityToInfo(AppEntityInfo entityToInfo)
	{
		this.entityToInfo = entityToInfo;
	}

	/**
	 * @return the id of the entity a reference or set points to, or null
	 */
	public AppOID getEntityToID()
	{
		return entityToID;
	}

	/**
	 * @return for a set, the reference of the objects in the set back to this object; or null
	 */
	public AppOID getRelationToParent()
	{
		return relationToParent;
	}

	/**
	 * @return the reference of the objects in the set back to this object, or null
	 */
	public AppAttributeInfo getReferenceAttribute()
	{
		return (relationToParent == null) ? null : AppObjectModel.getAttributeInfo(relationToParent);
	}

	/**
	 * @return for a reference, the set of the other entity it is the back reference of; or null
	 */
	public AppOID getParentOfRelation()
	{
		return parentOfRelation;
	}

	void setParentOfRelation(AppOID parentOfRelation)
	{
		this.parentOfRelation = parentOfRelation;
	}

	public boolean isDependent()
	{
		return dependent;
	}

	public boolean isAggregation()
	{
		return aggregation;
	}

	public boolean isComputed()
	{
		return computed;
	}

	public boolean isOrderingAttribute()
	{
		return orderingAttribute;
	}

	// ------------------------------------------------------------------ visibility and custom fields

	public boolean getVisible()
	{
		return visible;
	}

	/**
	 * @return true if the attribute is offered where fields are chosen: visible, and not an
	 *         object id, lock sequence or subtype
	 */
	public boolean isShowInFieldSelector()
	{
		// The three system types compared here fit in an int, so the narrowed value from
		// getSystemType can equal them. An attribute without a known attribute type has system
		// type 0 and is offered whenever it is visible.
		long systemType = getSystemType();
		return visible && systemType != stObjectID && systemType != stLockseq && systemType != stSubtype;
	}

	public boolean isAllwaysRequired()
	{
		return allwaysRequired;
	}

	public void setAllwaysRequired(boolean allwaysRequired)
	{
		this.allwaysRequired = allwaysRequired;
	}

	public boolean isCustomField()
	{
		return customField;
	}

	public boolean isCustomFieldActivate()
	{
		return activateCustomField;
	}

	public void setActivateCustomField(boolean activateCustomField)
	{
		this.activateCustomField = activateCustomField;
	}

	public boolean isEnabledCustomFieldForAllCategories()
	{
		return enableCustomFieldForAllCategories;
	}

	public void setEnableCustomFieldForAllCategories(boolean enable)
	{
		this.enableCustomFieldForAllCategories = enable;
	}

	public Number getMinValue()
	{
		return minValue;
	}

	public void setMinValue(Number minValue)
	{
		this.minValue = minValue;
	}

	public Number getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue(Number maxValue)
	{
		this.maxValue = maxValue;
	}

	public AppOID getCalculationBasedOnAttributeID()
	{
		return calculationBasedOnAttributeID;
	}

	public void setCalculationBasedOnAttributeID(AppOID id)
	{
		calculationBasedOnAttributeID = id;
	}

	public double getCalculationValue()
	{
		return calculationValue;
	}

	public void setCalculationValue(double value)
	{
		calculationValue = value;
	}

	public int getCalculationOperator()
	{
		return calculationOperator;
	}

	public void setCalculationOperator(int operator)
	{
		calculationOperator = operator;
	}

	// ------------------------------------------------------------------ type

	/**
	 * @return the attribute type of the attribute
	 */
	public AppAttributeTypeInfo getAttributeTypeInfo()
	{
		return AppObjectModel.getAttributeTypeInfo(attributeTypeID);
	}

	/**
	 * @return the name of the attribute type
	 */
	public String getAttributeTypeName()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		return (type == null) ? null : type.getName();
	}

	/**
	 * @return the name of the data type class
	 */
	public String getTypeClassName()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		return (type == null) ? null : type.getClassName();
	}

	/**
	 * @return the data type class, or null
	 */
	public Class getTypeClass()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		return (type == null) ? null : type.getTypeClass();
	}

	/**
	 * @return the data type of the attribute type
	 */
	public IAppDataType getDataType()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		return (type == null) ? null : type.getDataType();
	}

	/**
	 * @return the class of the control that shows the attribute; null if none is set
	 */
	public Class getUIClass()
	{
		// An empty class name, like one that cannot be loaded, gives null instead of an exception.
		if (uiClassName == null || uiClassName.length() == 0)
		{
			return null;
		}
		try
		{
			return Class.forName(uiClassName);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	public int getPrimitiveType()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		// -1 when the attribute type is unknown; getSystemType and getMaxLength give 0 in that
		// case.
		return (type == null) ? -1 : type.getPrimitiveType();
	}

	public int getSystemType()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		return (type == null) ? 0 : (int) type.getSystemType();
	}

	/**
	 * @return the length of the attribute's column
	 */
	public int getMaxLength()
	{
		AppAttributeTypeInfo type = getAttributeTypeInfo();
		return (type == null) ? 0 : type.getColumnLength();
	}

	/**
	 * @return the Java class of the values
	 */
	public Class getJavaType()
	{
		// Needs a known attribute type whose class loads; getDataType returns null otherwise.
		return getDataType().getJavaType();
	}

	/**
	 * @return true for a long text (64K)
	 */
	public boolean isText64KType()
	{
		// Compares class names only; an unknown attribute type gives false.
		return LONG_TEXT_CLASS.equals(getTypeClassName());
	}

	/**
	 * A date that is shown without time of day is not converted between time zones.
	 */
	public boolean isTimeZoneIndependent()
	{
		// No session is passed, so an attribute without its own format uses its data type's format
		// for no session. A date with time of day does not match these three formats and is
		// converted.
		int format = getDisplayFormat((AppSession) null);
		return format == AppDisplayFormatEnums.DateTime.dfShortDate
			|| format == AppDisplayFormatEnums.DateTime.dfMediumDate
			|| format == AppDisplayFormatEnums.DateTime.dfLongDate;
	}

	// ------------------------------------------------------------------ values

	/**
	 * @return the display format of the attribute; the format of its data type for the session
	 *         when the attribute has none
	 */
	public int getDisplayFormat(AppSession session)
	{
		// 0 or below means the attribute has no format of its own.
		if (displayFormat > 0)
		{
			return displayFormat;
		}
		return getDataType().getDisplayFormat(session);
	}

	/**
	 * @return the display format of the data type with that index
	 */
	public AppDisplayFormat getDisplayFormat(int index)
	{
		return getDataType().getDisplayFormat(index);
	}

	/**
	 * @return the display formats of the data type
	 */
	public AppDisplayFormat[] getDisplayFormats()
	{
		return getDataType().getDisplayFormats();
	}

	/**
	 * Converts a value (a string, a database value ...) to the value object of the attribute.
	 */
	public Object toObject(AppSession session, Object value)
	{
		return getDataType().toObject(session, value);
	}

	/**
	 * @return the value as text, in the attribute's display format
	 */
	public String format(AppSession session, Object value)
	{
		return format(session, value, getDisplayFormat(session));
	}

	/**
	 * @return the value as text, in the given display format
	 */
	public String format(AppSession session, Object value, int format)
	{
		return getDataType().format(session, value, format);
	}

	/**
	 * @return the value as text, as it is stored and read back with toObject: a reference as its
	 *         id, other values in the attribute's display format; null for null
	 */
	public String toString(Object value)
	{
		// Null and text that is already a string are returned unchanged, so stored text is not
		// formatted a second time.
		if (value == null || value instanceof String)
		{
			return (String) value;
		}
		// A reference is stored as its numeric id, whether it is given as an id or as an entity
		// object.
		if (value instanceof AppOID)
		{
			return String.valueOf(((AppOID) value).longValue());
		}
		if (value instanceof IAppEntity)
		{
			AppOID id = ((IAppEntity) value).getID();
			// An entity without an id, such as one not yet stored, gives null.
			return (id == null) ? null : String.valueOf(id.longValue());
		}
		// Formatted with no session, so the result does not depend on a user's settings.
		return format(null, value);
	}

	/**
	 * @return the value as text, in the attribute's display format
	 */
	public String valueToString(AppSession session, Object value)
	{
		return format(session, value);
	}

	/**
	 * Checks a text entered for the attribute; throws an AppException if it is no valid value.
	 */
	public void validate(AppSession session, AppAttributeInfo attribute, String text)
	{
		// The attribute argument is handed on as given; it need not be this object.
		getDataType().validate(session, attribute, text);
	}
}
