package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;

/**
 * The action of a UI rule that puts subforms into the form, at its insertion marker, for the
 * objects reached from the entity along the relation paths.
 */
public class AppDynamicFormsByRelationsInfo extends AppRuleRelationPathInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/** the name of the place in the form the subforms are put */
	private String insertionMarker;

	public AppDynamicFormsByRelationsInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.DYNAMIC_FORMS_BY_RELATIONS;
	}
	public String getInsertionMarker()
	{
		return insertionMarker;
	}

	public void setInsertionMarker(String insertionMarker)
	{
		this.insertionMarker = insertionMarker;
	}

	public String toStringEx()
	{
		// Shows "marker=null" when no marker is set.
		return super.toStringEx() + " marker=" + insertionMarker;
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// The superclass fields come first, then the fields of this class. save writes them in the
		// same order, so the two must change together.
		loadFields(s, AppDynamicFormsByRelationsInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppDynamicFormsByRelationsInfo.class);
	}
}
