package com.hp.itsm.common.ui.sp;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppIconsViewInfo;
import com.hp.ifc.util.marshal.AppWhere;

import java.util.Vector;

/**
 * Table of the entities that have service pages views, with icon and caption, sorted by
 * caption; opening an entity shows the UISPViewSettingsDialog, where the views the service pages
 * offer for the entity are chosen.
 */
public class UISPViewSettingsViewInfo extends AppTableViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The entities of the service pages views: the service calls and the incidents.
	 */
	public static long[] getEntityListForSPViews()
	{
		// Each call returns a new array.
		return new long[] {563019801L, 743309320L};
	}

	public UISPViewSettingsViewInfo()
	{
		super(new AppOID(102L), new AppOID(281481384558596L), AppUIManager.getSession().getRoleInfo());
		setEntityFields(this);
	}

	/**
	 * The table's columns: the entity's icon and caption, sorted by caption.
	 */
	static void setEntityFields(AppTableViewInfo table)
	{
		AppFieldInfo icon = new AppFieldInfo(new AppOID[] {new AppOID(281478647382017L)});
		// The caption is reached through two attributes.
		AppFieldInfo caption = new AppFieldInfo(new AppOID[] {new AppOID(236781569L), new AppOID(281478465519712L)});
		table.setFields(new AppFieldInfo[] {icon, caption});
		table.setSortKeys(new AppOrderInfo[] {new AppOrderInfo(caption, 1, 0)});
	}

	public int getType()
	{
		return 8;
	}

	/**
	 * The service pages entities of the object model.
	 */
	static AppWhere getSPWhere()
	{
		long[] entities = getEntityListForSPViews();
		Vector ids = new Vector();
		for (int i = 0; i < entities.length; i++)
		{
			// Entities missing from the object model are left out; when none are found, the where
			// gets an empty id list.
			AppEntityInfo entity = AppObjectModel.getEntityInfo(new AppOID(entities[i]));
			if (entity != null)
				ids.addElement(entity.getID());
		}
		AppOID[] oids = new AppOID[ids.size()];
		ids.copyInto(oids);
		return new AppWhere(21L, oids);
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		public Class getViewerClass()
		{
			return ItemTableView.class;
		}
	}

	public static class ItemTableView extends AppIconsViewInfo.ItemTableView
	{
		public ItemTableView()
		{
			// The where is set when the viewer is built, so the table only ever shows the service
			// pages entities.
			setWhere(getSPWhere());
		}

		public int getHelpContextID()
		{
			return 50;
		}

		/**
		 * Opens the settings of the selected entity.
		 */
		public void openItems(int record)
		{
			// When the selection is not a known entity, nothing is opened.
			AppEntityInfo entity = AppObjectModel.getEntityInfo(getSelectedID());
			if (entity != null)
				createDialog(entity).open(getSelectedID(), false);
		}

		/**
		 * The dialog of the settings of the entity: its view settings.
		 */
		protected AppDataDialog createDialog(AppEntityInfo entity)
		{
			return new UISPViewSettingsDialog(entity);
		}

		public String getText()
		{
			// The label is chosen by the id of the view info.
			return AppUIManager.getLabelText(getViewInfo().getID().longValue());
		}
	}
}
