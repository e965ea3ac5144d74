package com.hp.ifc.rep.rules.dbrules;

import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppRuleActionRefInfo;
import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * A database rule: run on the server when objects of its entity are inserted (2), updated (3)
 * or deleted (4) and its condition holds (at once, or at the time of its timed condition).
 */
public class AppDBRuleInfo extends AppAbstractRuleInfo
{
	public static final String REVISION = "$Revision: 1 $";

	public AppDBRuleInfo()
	{
		super();
	}

	/**
	 * The rule keeps no state of its own; everything, the events it fires on included, is held by
	 * the base class.
	 */
	public AppDBRuleInfo(String name, AppOID entityID, AppRuleConditionCompound expression, IAppActionInfo[] actions,
		AppRuleActionRefInfo[] actionRefs, AppOID category, boolean blocked, int sortOrder, Vector eventTypes)
	{
		super(name, entityID, expression, actions, actionRefs, category, blocked, sortOrder, eventTypes);
	}
}
