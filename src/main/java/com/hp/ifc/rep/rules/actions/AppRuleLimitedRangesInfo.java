package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

/**
 * The action of a UI rule that limits the values of a field (the target attribute) to the
 * given objects.
 */
public class AppRuleLimitedRangesInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppOID[] targetAttribute;
	private AppOID[] values;

	public AppRuleLimitedRangesInfo()
	{
	}

	public int getType()
	{
		// Identifies this action as a field value limit among the rule action types.
		return AppRuleActionTypeEnum.LIMIT_FIELD_VALUE;
	}

	public AppOID[] getTargetAttribute()
	{
		return targetAttribute;
	}

	public void setTargetAttribute(AppOID[] targetAttribute)
	{
		this.targetAttribute = targetAttribute;
	}

	/** the target attribute as dotted attribute names */
	public String getTargetAttributeAsString()
	{
		return pathToString(targetAttribute);
	}

	/** the objects the field is limited to */
	public AppOID[] getValues()
	{
		return values;
	}

	public void setValues(AppOID[] values)
	{
		this.values = values;
	}

	public void load(IAppDataStream s)
	{
		// The base part is read first, then the fields of this class; save writes them in the same
		// order, and the two must stay in step.
		super.load(s);
		loadFields(s, AppRuleLimitedRangesInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleLimitedRangesInfo.class);
	}
}
