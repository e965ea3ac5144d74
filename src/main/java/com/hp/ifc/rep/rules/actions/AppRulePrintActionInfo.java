package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;

/**
 * The action of a database rule that prints the entity the rule runs on.
 */
public class AppRulePrintActionInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	public AppRulePrintActionInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.PRINT;
	}

	public void load(IAppDataStream s)
	{
		// The base part is read first, then this class's part; save must keep the same order.
		super.load(s);
		loadFields(s, AppRulePrintActionInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRulePrintActionInfo.class);
	}
}
