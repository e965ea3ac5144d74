package com.hp.ifc.rep.rules.dbrules;

import com.hp.ifc.rep.AppAbstractInfoManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Vector;

/**
 * The database rules, kept serialized in the records of their entity and loaded into memory.
 */
public class AppDBRules extends AppAbstractInfoManager
{
	public static final String REVISION = "$Revision: 1 $";

	/** entity holding the database rules */
	static final long ENTITY = 281481595191297L;

	/**
	 * Created when the class loads; every static method works through this one instance.
	 */
	private static final AppDBRules self = new AppDBRules();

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
		// Given as text, so moving or renaming AppDBRuleInfo means changing this string too.
		return "com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo";
	}

	/** makes sure the rules are loaded and fresh */
	private static void ensureLoaded()
	{
		AppSession session = AppWorkflowManager.getCurrentSession();
		// Without a current session nothing is loaded, and the rules already in memory are used,
		// which may be none.
		if (session != null)
			self.initialize(session);
	}

	/** all rules, by their sort order */
	public static AppDBRuleInfo[] getRules()
	{
		ensureLoaded();
		Vector v = self.getInfosOfClass(AppDBRuleInfo.class);
		AppDBRuleInfo[] rules = new AppDBRuleInfo[v.size()];
		v.copyInto(rules);
		// A new array on each call, so callers may reorder it.
		AppArrays.sort(rules);
		return rules;
	}

	/** the rule with the ID, null when there is none */
	public static AppDBRuleInfo getRule(AppOID id)
	{
		ensureLoaded();
		IAppInfo info = self.getInfo(id);
		return info instanceof AppDBRuleInfo ? (AppDBRuleInfo) info : null;
	}

	/**
	 * The rules (blocked ones included) of the entity or of an entity it inherits from that are
	 * fired on the event type (the action of the query), by their sort order.
	 */
	public static AppDBRuleInfo[] getInfosForEntityAndAction(AppOID entity, int action)
	{
		// Blocked rules are kept, and the order of getRules stays.
		AppDBRuleInfo[] all = getRules();
		AppEntityInfo info = AppObjectModel.getEntityInfo(entity);
		Vector v = new Vector();
		for (int i = 0; i < all.length; i++)
			if (appliesTo(all[i].getEntityID(), entity, info) && all[i].hasEventType(action))
				v.addElement(all[i]);
		AppDBRuleInfo[] result = new AppDBRuleInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	static boolean appliesTo(AppOID ruleEntity, AppOID entity, AppEntityInfo info)
	{
		// An exact match needs no lookup; an entity the object model does not know matches only
		// exactly.
		if (ruleEntity == null || entity == null)
			return false;
		if (ruleEntity.equals(entity))
			return true;
		AppEntityInfo ruleInfo = AppObjectModel.getEntityInfo(ruleEntity);
		return info != null && ruleInfo != null && info.isInheritedFrom(ruleInfo);
	}

	/** the IDs of the rules of the entity, by their sort order */
	public static AppOID[] getRuleIDsFromAppEntity(AppOID entity)
	{
		AppDBRuleInfo[] all = getRules();
		Vector v = new Vector();
		// Exact entity only; rules of entities it inherits from are not included here.
		for (int i = 0; i < all.length; i++)
			if (entity != null && entity.equals(all[i].getEntityID()))
				v.addElement(all[i].getID());
		AppOID[] ids = new AppOID[v.size()];
		v.copyInto(ids);
		return ids;
	}

	public static void saveRule(AppSession session, AppDBRuleInfo rule)
	{
		self.saveInfo(session, rule);
	}

	public static void saveRules(AppSession session, AppDBRuleInfo[] rules)
	{
		// A null array saves nothing; an exception stops the loop and leaves the later rules
		// unsaved.
		for (int i = 0; rules != null && i < rules.length; i++)
			self.saveInfo(session, rules[i]);
	}

	public static void removeRule(AppSession session, AppDBRuleInfo rule)
	{
		self.removeInfo(session, rule);
	}
}
