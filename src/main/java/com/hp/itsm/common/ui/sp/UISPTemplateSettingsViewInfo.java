package com.hp.itsm.common.ui.sp;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppUIManager;

/**
 * Table of the entities of the service pages, as UISPViewSettingsViewInfo lists them; opening an
 * entity shows the UISPTemplateSettingsDialog, where the templates of the entity's new items on
 * the service pages are chosen.
 */
public class UISPTemplateSettingsViewInfo extends AppTableViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	public UISPTemplateSettingsViewInfo()
	{
		super(new AppOID(102L), new AppOID(281481384558595L), AppUIManager.getSession().getRoleInfo());
		// The columns and the sort order are shared with the view settings table.
		UISPViewSettingsViewInfo.setEntityFields(this);
	}

	public int getType()
	{
		return 8;
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		public Class getViewerClass()
		{
			return ItemTableView.class;
		}
	}

	/**
	 * The filter on the service pages entities and the opening of the selected row are inherited;
	 * only the help and the dialog differ.
	 */
	public static class ItemTableView extends UISPViewSettingsViewInfo.ItemTableView
	{
		public int getHelpContextID()
		{
			return 49;
		}

		protected AppDataDialog createDialog(AppEntityInfo entity)
		{
			// Through this override openItems shows the template settings instead of the view
			// settings.
			return new UISPTemplateSettingsDialog(entity);
		}
	}
}
