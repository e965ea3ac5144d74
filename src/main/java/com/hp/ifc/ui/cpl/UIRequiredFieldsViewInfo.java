package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppList;

/**
 * Table of the authorizable entities with icon and caption, sorted by caption; opening an entity
 * shows the UIRequiredFieldsDialog, where the required fields of the entity are set.
 */
public class UIRequiredFieldsViewInfo extends AppTableViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	public UIRequiredFieldsViewInfo()
	{
		super(new AppOID(102L), new AppOID(555679767L), AppUIManager.getSession().getRoleInfo());

		AppFieldInfo iconField = new AppFieldInfo(new AppOID[] { new AppOID(281478647382017L) });
		AppFieldInfo captionField = new AppFieldInfo(new AppOID[] { new AppOID(236781569L), new AppOID(281478465519712L) });
		setFields(new AppFieldInfo[] { iconField, captionField });
		setSortKeys(new AppOrderInfo[] { new AppOrderInfo(captionField, 1, 0) });

		AppEntityInfo[] entities = AppObjectModel.getAllAuthorizableEntities();
		// Without authorizable entities the list stays empty.
		int num = (entities == null) ? 0 : entities.length;
		AppList list = new AppList();
		for (int i = 0; i < num; i++)
		{
			// history lines have no fields of their own to require
			if (entities[i].isHistoryLine())
				list.addItem(entities[i].getID());
		}
		// The condition is on attribute 21, the row ID also used by AppDataViewViewInfo, with the
		// collected history line IDs as values.
		getFilterInfo().add(new AppConditionInfo(new AppOID[] { new AppOID(21L) }, 9,
			(AppOID[]) list.getAllItems(AppOID.class)));
	}

	public int getType()
	{
		return 8;
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		private static Class itemTableViewClass = null;

		public Class getViewerClass()
		{
			if (itemTableViewClass != null)
				return itemTableViewClass;
			// The viewer class is looked up once and cached.
			itemTableViewClass = loadClass("com.hp.ifc.ui.cpl.UIRequiredFieldsViewInfo$ItemTableView");
			return itemTableViewClass;
		}

		private static Class loadClass(final String name)
		{
			try
			{
				return Class.forName(name);
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		}
	}

	protected static class ItemTableView extends AppIconsViewInfo.ItemTableView
	{
		public int getHelpContextID()
		{
			return 7;
		}

		public ItemTableView()
		{
		}

		/**
		 * Opens the required fields dialog of the selected entity.
		 */
		public void openItems(int nKeyboardRow)
		{
			// Only the selected row opens, whatever nKeyboardRow is; an entity that is not found
			// opens nothing.
			AppEntityInfo info = AppObjectModel.getEntityInfo(getSelectedID());
			if (info != null)
			{
				UIRequiredFieldsDialog dialog = new UIRequiredFieldsDialog(info);
				// The dialog is modal and is disposed once it has been closed.
				dialog.showDialog();
				dialog.dispose();
				dialog = null;
			}
		}

		public String getText()
		{
			return AppUIManager.getLabelText(555679767L);
		}
	}
}
