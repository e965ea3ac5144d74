package com.hp.ifc.rep.functions;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

/**
 * The value an update data action gives an attribute: the value of another attribute (a path
 * of attributes), a fixed value or a value function. It also says whether the values are taken
 * from the related item rather than from the object itself.
 */
public class AppValueContainer implements java.io.Serializable
{
	private AppOID[] attribute;
	private Object objectValue;
	/**
	 * -1 means no type. Only the fixed-value constructor sets it.
	 */
	private int type = -1;
	private AppValueFunctionInfo functionInfo;
	/** the attribute that gets the value */
	private final AppOID attributeID;
	private boolean useRelatedItemValues;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The value of the attribute at the end of the path.
	 */
	public AppValueContainer(AppOID[] attribute, AppOID attributeID)
	{
		this.attribute = attribute;
		this.attributeID = attributeID;
	}

	/**
	 * A fixed value.
	 * @param type the type of the value (the value types of the value dialog)
	 */
	public AppValueContainer(Object objectValue, AppOID attributeID, int type)
	{
		this.objectValue = objectValue;
		this.attributeID = attributeID;
		this.type = type;
	}

	/**
	 * The result of a value function.
	 */
	public AppValueContainer(AppValueFunctionInfo functionInfo, AppOID attributeID)
	{
		this.functionInfo = functionInfo;
		this.attributeID = attributeID;
	}

	/**
	 * @return the path of the attribute whose value is taken, or null
	 */
	public AppOID[] getAttribute()
	{
		return attribute;
	}

	/**
	 * @return the fixed value, or null
	 */
	public Object getObjectValue()
	{
		return objectValue;
	}

	/**
	 * @return the value function, or null
	 */
	public AppValueFunctionInfo getFunctionInfo()
	{
		return functionInfo;
	}

	public boolean getUseRelatedItemValues()
	{
		return useRelatedItemValues;
	}

	public void setUseRelatedItemValues(boolean useRelatedItemValues)
	{
		this.useRelatedItemValues = useRelatedItemValues;
	}

	/**
	 * @return the value as text: the texts of the attribute path, the fixed value in the format
	 *         of the attribute getting it, or the description of the function
	 */
	public String toString(AppSession session)
	{
		// The checks go path, then function, then fixed value. Each constructor sets only one of
		// the three.
		if (attribute != null)
		{
			return AppDictionary.getInstance().getAttributeText(attribute, false);
		}
		if (functionInfo != null)
		{
			return functionInfo.getDescriptionText(false, 0, session);
		}
		if (objectValue == null)
		{
			return "";
		}
		// Texts, and values of types 10 and 2, are shown as they are, without the format of the
		// attribute.
		if (objectValue instanceof String || type == 10 || type == 2)
		{
			return objectValue.toString();
		}
		AppAttributeInfo ai = (attributeID == null) ? null : AppObjectModel.getAttributeInfo(attributeID);
		// Formats only when value and attribute agree: an AppOID for an attribute referring to an
		// entity, any other value for one that does not. Otherwise format would get a value of the
		// wrong kind.
		if (ai != null && (objectValue instanceof AppOID) == (ai.getEntityToInfo() != null))
		{
			try
			{
				// If format throws a RuntimeException, the value falls through to its plain
				// toString below.
				return ai.format(session, objectValue);
			}
			catch (RuntimeException e)
			{
				// shown as it is below
			}
		}
		return objectValue.toString();
	}

	public String toString()
	{
		// Without a session, format and the function description get null.
		return toString(null);
	}
}
