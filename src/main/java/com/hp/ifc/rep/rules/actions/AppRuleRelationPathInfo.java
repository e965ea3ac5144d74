package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;

/**
 * Base of the actions of UI rules that work along relation paths from the entity the rule runs
 * on (AppRelationPathInfo).
 */
public abstract class AppRuleRelationPathInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppRelationPathInfo[] relationPathInfos;

	protected AppRuleRelationPathInfo()
	{
	}

	public AppRelationPathInfo[] getRelationPathInfos()
	{
		return relationPathInfos;
	}

	public void setRelationPathInfos(AppRelationPathInfo[] relationPathInfos)
	{
		this.relationPathInfos = relationPathInfos;
	}

	public String toStringEx()
	{
		StringBuffer sb = new StringBuffer(super.toStringEx());
		// Null paths add nothing; each path is added as " pathN=" and its text, numbered from 0,
		// e.g. " path0=... path1=...".
		for (int i = 0; relationPathInfos != null && i < relationPathInfos.length; i++)
			sb.append(" path").append(i).append('=').append(relationPathInfos[i]);
		return sb.toString();
	}

	public void load(IAppDataStream s)
	{
		// Read after the base part, in the order save writes.
		super.load(s);
		loadFields(s, AppRuleRelationPathInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleRelationPathInfo.class);
	}
}
