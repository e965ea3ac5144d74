package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;

/**
 * The view of an export listing the database rules of an entity that will be stored.
 */
public class AppExportViewInfoCheckboxDBRules extends AppExportViewInfoCheckbox
{
	public static final String REVISION = "$Revision: 1 $";

	public AppExportViewInfoCheckboxDBRules(AppOID id, boolean show, AppOID[] itemID, long dependendOnID)
	{
		super(id, show, itemID, dependendOnID);
	}

	public AppExportViewInfoCheckboxDBRules()
	{
	}

	public AppList getAllRelatedEntityIds()
	{
		return null;
	}

	/**
	 * The rules of the entity of the tree item (its second label).
	 */
	protected AppList getCheckboxItems()
	{
		AppList result = new AppList();
		// The entity is the second label; without it no rules are offered.
		if (itemID == null || itemID.length < 2)
			return result;
		AppOID[] ids = AppDBRules.getRuleIDsFromAppEntity(itemID[1]);
		for (int i = 0; i < ids.length; i++)
		{
			AppAbstractRuleInfo rule = AppDBRules.getRule(ids[i]);
			// A rule id with no rule behind it is shown by its id; rules get no icon.
			result.addItem(new AppExportViewCheckboxItem(ids[i], rule == null ? null : rule.getName(), null));
		}
		return result;
	}
}
