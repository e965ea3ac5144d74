package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.util.Utils;

import java.util.Vector;

/**
 * Table of an ordered code entity, sorted by its ordering attribute. It stands in for the
 * entity's default view (it has the entity's ID); the viewer keeps the order, and the previous and
 * next commands move the selected row up and down.
 */
public class AppSortedTableViewInfo extends AppTableViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	public AppSortedTableViewInfo(AppEntityInfo entity)
	{
		// The entity ID is both the table entity and the view ID, which is what lets this replace
		// the entity's default view.
		super(entity.getID(), entity.getID(), AppUIManager.getSession().getRoleInfo());

		AppOID orderingID = entity.getOrderingAttributeID();
		Vector fields = new Vector();
		AppFieldInfo orderingField = new AppFieldInfo(new AppOID[] { orderingID });
		fields.addElement(orderingField);
		// The functional ID and default show attributes are added only when they differ from the
		// ordering attribute, so the ordering column is not shown twice.
		if (entity.getFunctionalIDAttributeID() != null
				&& !Utils.equals(entity.getFunctionalIDAttributeID(), orderingID))
			fields.addElement(new AppFieldInfo(new AppOID[] { entity.getFunctionalIDAttributeID() }));
		if (entity.getDefaultShowAttributeID() != null
				&& !Utils.equals(entity.getDefaultShowAttributeID(), orderingID))
			fields.addElement(new AppFieldInfo(new AppOID[] { entity.getDefaultShowAttributeID() }));
		// the key always goes last, as in the default views
		fields.addElement(new AppFieldInfo(new AppOID[] { entity.getPrimaryKeyID() }));

		AppFieldInfo[] fieldInfos = new AppFieldInfo[fields.size()];
		fields.copyInto(fieldInfos);
		setFields(fieldInfos);
		// The sort key is the ordering field, which is always the first column.
		setSortKeys(new AppOrderInfo[] { new AppOrderInfo(orderingField, 1, 0) });
		setShowGroupByBox(false);
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		private static Class viewerClass;

		public Class getViewerClass()
		{
			if (viewerClass != null)
				return viewerClass;
			return viewerClass = loadClass("com.hp.ifc.ui.cpl.AppSortedTableViewInfo$SortedTableView");
		}

		private static Class loadClass(String className)
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}

	/**
	 * The table, kept in the order of the ordering attribute (the first column).
	 */
	protected static class SortedTableView extends AppTableView
	{
		public SortedTableView()
		{
		}

		protected void postLoadAutoFormat()
		{
			super.postLoadAutoFormat();
			// sorting by another column would hide the order the moves change
			setSortOnHeaderClick(false);
			// Single selection, since the moves act on one row.
			setMultiSelect(false);
		}
	}
}
