package com.hp.ifc.rep.rules.uirules;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppRuleActionRefInfo;
import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * A UI rule: run in the client when an object of its entity is created (2), opened (3), saved
 * (4) or one of its trigger attributes changes (0), and its condition holds.
 */
public class AppUIRuleInfo extends AppAbstractRuleInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/** message: a rule fired on a change needs a trigger attribute */
	private static final long MSG_NO_TRIGGER = 281478358237303L;

	public AppUIRuleInfo()
	{
		super();
	}

	public AppUIRuleInfo(String name, AppOID entityID, AppRuleConditionCompound expression, IAppActionInfo[] actions,
		AppRuleActionRefInfo[] actionRefs, AppOID category, boolean blocked, int sortOrder, Vector eventTypes)
	{
		super(name, entityID, expression, actions, actionRefs, category, blocked, sortOrder, eventTypes);
	}

	/**
	 * A rule fired on a change also needs a trigger attribute.
	 */
	public void validate()
	{
		// The base checks run first, so their errors are thrown before this one.
		super.validate();
		// 0 is AppUIRuleEventTypeEnum.valueChanged; a rule fired on changes that has no trigger
		// attribute is rejected.
		if (hasEventType(0) && getTriggerAttributes().length == 0)
			throw AppMsg.create(MSG_NO_TRIGGER);
	}
}
