package com.hp.ifc.rep.rules;

import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppRepository;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.IAppComparator;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The rule categories, read from the repository (AppSrvRepository.loadRuleCategories) and kept
 * until the cache of their entity gets stale.
 */
public final class AppRuleCategories
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Shared by all callers. It is only replaced in load, which is synchronized.
	 */
	private static Hashtable categories;

	private AppRuleCategories()
	{
	}

	private static synchronized Hashtable load()
	{
		// Reloads when nothing is loaded yet or the cache of the category entity is stale.
		if (categories == null || !AppCacheManager.isFresh(AppRuleCategoryInfo.ENTITY))
		{
			Object o = AppRepository.refresh(AppRuleCategoryInfo.ENTITY, AppRuleCategoryInfo.ENTITY + ".rep",
				"com.hp.ifc.bus.AppSrvRepository", "loadRuleCategories",
				new Object[] { new Integer(AppDictionary.getDefaultLocale()) });
			// A result that is not a Hashtable keeps the categories held before. Only when none
			// were held does an empty table stand in, so load never returns null.
			if (o instanceof Hashtable)
				categories = (Hashtable) o;
			else if (categories == null)
				categories = new Hashtable();
		}
		return categories;
	}

	/**
	 * Returns the categories by their order.
	 */
	public static AppRuleCategoryInfo[] getCategories()
	{
		Hashtable h = load();
		Vector v = new Vector();
		java.util.Enumeration e = h.elements();
		while (e.hasMoreElements())
			v.addElement(e.nextElement());
		AppRuleCategoryInfo[] result = new AppRuleCategoryInfo[v.size()];
		v.copyInto(result);
		AppArrays.sort(result, new IAppComparator()
		{
			public int compare(Object x, Object y)
			{
				int a = ((AppRuleCategoryInfo) x).getOrder();
				int b = ((AppRuleCategoryInfo) y).getOrder();
				// Compared without subtraction, so no order can overflow. Categories with equal
				// orders compare as 0.
				return a < b ? -1 : (a == b ? 0 : 1);
			}
		});
		return result;
	}

	/** the category of rules that have none (the wizard's empty choice); the rule views show its empty name */
	private static final AppRuleCategoryInfo NONE = new AppRuleCategoryInfo(null, "", 0, null, true);

	/** the category with the ID; a rule without a known category is in the category NONE */
	public static AppRuleCategoryInfo getCategory(AppOID id)
	{
		// The table is keyed by the category ID. A null ID is never looked up.
		AppRuleCategoryInfo category = id == null ? null : (AppRuleCategoryInfo) load().get(id);
		// Never null: callers always get a category with a text.
		return category != null ? category : NONE;
	}
}
