package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

/**
 * The action of a UI rule that limits the values of a field (the target attribute) to the
 * objects reached from the entity along the relation paths.
 */
public class AppRuleLimitRangeByRelationsInfo extends AppRuleRelationPathInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppOID[] targetAttribute;

	public AppRuleLimitRangeByRelationsInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.LIMIT_FIELD_VALUE_BY_RELATIONS;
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
		// Gives "" when no target is set; an unknown attribute shows as its ID.
		return pathToString(targetAttribute);
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Runs after AppRuleRelationPathInfo.load, so the fields of this class follow those of the
		// superclass, as save writes them.
		loadFields(s, AppRuleLimitRangeByRelationsInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleLimitRangeByRelationsInfo.class);
	}
}
