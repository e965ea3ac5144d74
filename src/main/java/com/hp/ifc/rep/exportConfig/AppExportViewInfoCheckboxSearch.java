package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;

/**
 * The view of an export listing the items of its kind (the objects of the entity the view
 * depends on) that will be stored.
 */
public class AppExportViewInfoCheckboxSearch extends AppExportViewInfoCheckbox
{
	public static final String REVISION = "$Revision: 1 $";

	public AppExportViewInfoCheckboxSearch(AppOID id, boolean show, AppOID[] itemID, long dependendOnID)
	{
		super(id, show, itemID, dependendOnID);
	}

	/**
	 * Leaves itemID and selectedIDs null and dependendOnID 0 until loaded; null selectedIDs counts
	 * as no ticked ids.
	 */
	public AppExportViewInfoCheckboxSearch()
	{
	}

	/** no related entities */
	public AppList getAllRelatedEntityIds()
	{
		return null;
	}
}
