package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionSortSupport;
import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

/**
 * One update of a data update action: the attribute set, the value (a fixed value, the value
 * of another field or a function) and, for an update of related objects, the related entity
 * and the attribute relating it.
 */
public class AppRuleUpdateDataInfo extends AppAbstractInfo implements IAppActionSortSupport
{
	public static final String REVISION = "$Revision: 1 $";

	private AppOID[] attribute;
	private AppValueContainer valueFromField;
	private AppOID relatedEntityID;
	private AppOID relatedAttribute;
	/**
	 * Kept as plain longs with 0 for none, unlike the AppOID fields above, which use null.
	 */
	private long reverseServiceEventRelationAttribute;
	private long reverseServiceEventRelationEntityID;
	/**
	 * -1 until setSortOrder is called.
	 */
	private int sortOrder = -1;

	public AppRuleUpdateDataInfo()
	{
	}

	/** the attribute path set */
	public AppOID[] getAttribute()
	{
		return attribute;
	}

	public void setAttribute(AppOID[] attribute)
	{
		this.attribute = attribute;
	}

	/** the attribute path as dotted attribute names */
	public String getAttributeAsString()
	{
		return AppAbstractRuleActionInfo.pathToString(attribute);
	}

	/** the value set */
	public AppValueContainer getValueFromField()
	{
		return valueFromField;
	}

	public void setValueFromField(AppValueContainer valueFromField)
	{
		this.valueFromField = valueFromField;
	}

	/** the related entity whose objects are updated, null for the entity the rule runs on */
	public AppOID getRelatedEntityID()
	{
		return relatedEntityID;
	}

	public void setRelatedEntityID(AppOID relatedEntityID)
	{
		this.relatedEntityID = relatedEntityID;
	}

	public AppEntityInfo getRelatedEntityInfo()
	{
		// A null related entity gives null without asking the object model.
		return (relatedEntityID == null) ? null : AppObjectModel.getEntityInfo(relatedEntityID);
	}

	/** the attribute relating the related entity */
	public AppOID getRelatedAttribute()
	{
		return relatedAttribute;
	}

	public void setRelatedAttribute(AppOID relatedAttribute)
	{
		this.relatedAttribute = relatedAttribute;
	}


	/** the attribute of the reverse service event relation, 0 for none */
	public void setReverseServiceEventRelationAttribute(long attribute)
	{
		reverseServiceEventRelationAttribute = attribute;
	}


	/** the entity of the reverse service event relation, 0 for none */
	public void setReverseServiceEventRelationEntityID(long entityID)
	{
		reverseServiceEventRelationEntityID = entityID;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public String toString()
	{
		// Without a session, null is passed on to the value's text.
		return toString(null);
	}

	/**
	 * The update as text: the attribute and the value it gets.
	 */
	public String toString(AppSession session)
	{
		// A missing value leaves the right side empty: path a.b with no value gives "a.b = ".
		return getAttributeAsString() + " = " + (valueFromField == null ? "" : valueFromField.toString(session));
	}

	public void load(IAppDataStream s)
	{
		// The base part is read first, then this class's fields; save writes them in the same
		// order.
		super.load(s);
		loadFields(s, AppRuleUpdateDataInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleUpdateDataInfo.class);
	}
}
