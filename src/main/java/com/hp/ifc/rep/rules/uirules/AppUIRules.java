package com.hp.ifc.rep.rules.uirules;

import com.hp.ifc.rep.AppAbstractInfoManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.actions.AppDynamicFormsByRelationsInfo;
import com.hp.ifc.rep.rules.actions.AppRelationPathInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppList;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Vector;

/**
 * The UI rules, kept serialized in the records of their entity and loaded into memory.
 */
public class AppUIRules extends AppAbstractInfoManager
{
	public static final String REVISION = "$Revision: 1 $";

	/** entity holding the UI rules */
	static final long ENTITY = 281481206431748L;

	private static final AppUIRules self = new AppUIRules();

	public static AppAbstractInfoManager getSingleton()
	{
		return self;
	}

	public AppOID getEntityID()
	{
		return new AppOID(ENTITY);
	}

	protected String getInfoClassName()
	{
		return "com.hp.ifc.rep.rules.uirules.AppUIRuleInfo";
	}

	private static void ensureLoaded()
	{
		AppSession session = AppWorkflowManager.getCurrentSession();
		// Without a current session nothing is loaded, and the rules already in memory are used.
		if (session != null)
			self.initialize(session);
	}

	/** all rules, by their sort order */
	public static AppUIRuleInfo[] getRules()
	{
		ensureLoaded();
		Vector v = self.getInfosOfClass(AppUIRuleInfo.class);
		AppUIRuleInfo[] rules = new AppUIRuleInfo[v.size()];
		v.copyInto(rules);
		AppArrays.sort(rules);
		return rules;
	}

	public static AppUIRuleInfo getRule(AppOID id)
	{
		ensureLoaded();
		IAppInfo info = self.getInfo(id);
		return info instanceof AppUIRuleInfo ? (AppUIRuleInfo) info : null;
	}

	/**
	 * The rules of the entity (or of an entity it inherits from) fired on the event type; for a
	 * change (0) only those with the changed attribute among their trigger attributes.
	 *
	 * @param attribute the changed attribute path (event type 0), else null
	 * @param value the new value of the attribute
	 */
	public static AppUIRuleInfo[] getInfosForEntityAndAction(AppOID entity, int action, AppOID[] attribute, Object value)
	{
		AppUIRuleInfo[] all = getRules();
		AppEntityInfo info = AppObjectModel.getEntityInfo(entity);
		Vector v = new Vector();
		for (int i = 0; i < all.length; i++)
		{
			if (!appliesTo(all[i].getEntityID(), entity, info) || !all[i].hasEventType(action))
				continue;
			// With no changed path, every rule fired on changes is kept whatever its trigger
			// attributes.
			if (action == 0 && attribute != null && !isTrigger(all[i], attribute))
				continue;
			v.addElement(all[i]);
		}
		AppUIRuleInfo[] result = new AppUIRuleInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	private static boolean appliesTo(AppOID ruleEntity, AppOID entity, AppEntityInfo info)
	{
		if (ruleEntity == null || entity == null)
			return false;
		if (ruleEntity.equals(entity))
			return true;
		AppEntityInfo ruleInfo = AppObjectModel.getEntityInfo(ruleEntity);
		return info != null && ruleInfo != null && info.isInheritedFrom(ruleInfo);
	}

	/** true when a trigger attribute of the rule starts with the changed path */
	private static boolean isTrigger(AppUIRuleInfo rule, AppOID[] attribute)
	{
		AppOID[][] triggers = rule.getTriggerAttributes();
		for (int i = 0; i < triggers.length; i++)
		{
			AppOID[] t = triggers[i];
			// Null and empty trigger paths never match.
			if (t == null || t.length == 0)
				continue;
			// Compares only up to the shorter path, so either path may be a prefix of the other:
			// trigger a.b matches a change of a or of a.b.c but not of a.c, and an empty changed
			// path matches every trigger.
			int n = Math.min(t.length, attribute.length);
			boolean same = true;
			for (int k = 0; k < n && same; k++)
				same = t[k].equals(attribute[k]);
			if (same)
				return true;
		}
		return false;
	}

	public static AppOID[] getRuleIDsFromAppEntity(AppOID entity)
	{
		AppUIRuleInfo[] all = getRules();
		Vector v = new Vector();
		// Exact entity only, unlike getInfosForEntityAndAction, which also takes rules of entities
		// it inherits from.
		for (int i = 0; i < all.length; i++)
			if (entity != null && entity.equals(all[i].getEntityID()))
				v.addElement(all[i].getID());
		AppOID[] ids = new AppOID[v.size()];
		v.copyInto(ids);
		return ids;
	}

	/**
	 * The attributes the rules choosing subforms (dynamic forms) for the entity of the form read:
	 * those of their conditions and the source attributes of their relation paths.
	 */
	public AppList getDynamicFormAttributes(AppFormInfo form)
	{
		// Returns null, not an empty list, when there is no form or it has no entity.
		if (form == null || form.getEntityInfo() == null)
			return null;
		AppOID entity = form.getEntityInfo().getID();
		AppUIRuleInfo[] all = getRules();
		AppList list = new AppList();
		for (int i = 0; i < all.length; i++)
		{
			// Blocked rules are left out here, though getInfosForEntityAndAction keeps them.
			if (all[i].getBlocked() || !appliesTo(all[i].getEntityID(), entity, form.getEntityInfo()))
				continue;
			IAppActionInfo[] actions = all[i].getActions();
			boolean dynamic = false;
			for (int a = 0; a < actions.length; a++)
			{
				if (!(actions[a] instanceof AppDynamicFormsByRelationsInfo))
					continue;
				dynamic = true;
				AppRelationPathInfo[] paths = ((AppDynamicFormsByRelationsInfo) actions[a]).getRelationPathInfos();
				for (int p = 0; paths != null && p < paths.length; p++)
				{
					AppOID[] src = paths[p].getSourceAttribute();
					// Only the first attribute of each path is listed, and only once; for a path
					// a.b only a is added.
					if (src != null && src.length > 0 && !list.containsItem(src[0]))
						list.addItem(src[0]);
				}
			}
			// Condition attributes count only for rules that have a dynamic forms action.
			if (!dynamic)
				continue;
			AppRuleConditionInfo[] conditions = all[i].getExpression().getConditions();
			for (int c = 0; c < conditions.length; c++)
			{
				AppOID[] attr = conditions[c].getAttribute();
				if (attr != null && attr.length > 0 && !list.containsItem(attr[0]))
					list.addItem(attr[0]);
			}
		}
		return list;
	}

	public static void saveRule(AppSession session, AppUIRuleInfo rule)
	{
		self.saveInfo(session, rule);
	}

	public static void saveRules(AppSession session, AppUIRuleInfo[] rules)
	{
		for (int i = 0; rules != null && i < rules.length; i++)
			self.saveInfo(session, rules[i]);
	}

	public static void removeRule(AppSession session, AppUIRuleInfo rule)
	{
		self.removeInfo(session, rule);
	}
}
