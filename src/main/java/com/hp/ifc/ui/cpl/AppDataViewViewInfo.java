package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppViewTypeEnum;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDefineViewsDialog;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.grid.GridEX.FetchDataEvent;
import com.hp.ifc.ui.grid.GridEX.FetchDataHandler;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.util.marshal.AppWhere;
import com.ms.com.Variant;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.MessageBox;

import java.util.Vector;

/**
 * Table of the data views defined for one entity, as the view designer of the administrator
 * console shows it: the rows are the views (entity <code>entityId</code>) whose entity attribute
 * (<code>attributeId</code>) is the given entity. Opening a row customizes the view, a new item
 * defines a new view and removing deletes views, all as system views.
 */
public class AppDataViewViewInfo extends AppTableViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * @param entityId the entity of the view definitions
	 * @param attributeId the attribute of a view definition naming the entity it shows
	 * @param entity the entity whose views are listed; it is also the ID of this view, so that
	 *        the viewer of each entity is kept apart
	 */
	public AppDataViewViewInfo(long entityId, long attributeId, AppOID entity)
	{
		super(new AppOID(entityId), entity, AppUIManager.getSession().getRoleInfo());
		// the ID (hidden) and the name of the view
		setFields(new AppFieldInfo[] { new AppFieldInfo(new AppOID[] { new AppOID(21L) }),
			new AppFieldInfo(new AppOID[] { new AppOID(281478530138218L) }) });
		setShowGroupByBox(false);
		// The viewer later drops the filter attribute and keeps only its value, the entity, then
		// picks rows by view ID.
		setFilter(new AppOID(attributeId), entity);
	}

	public boolean isCustomizable()
	{
		return false;
	}

	public int getType()
	{
		return 8;
	}

	/**
	 * Whether the view is listed here: all views but the service pages views.
	 */
	protected boolean isListed(IAppViewInfo view)
	{
		// Type 9 is the service pages view type; AppDataViewSPViewInfo lists those views instead.
		return view.getType() != 9;
	}

	/**
	 * The view type of a new view (-1 lets the user choose among the allowed types).
	 */
	protected int getNewViewType()
	{
		return -1;
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		private static Class viewerClass;

		public Class getViewerClass()
		{
			// The viewer class is looked up once and cached for all tables.
			if (viewerClass != null)
				return viewerClass;
			return viewerClass = loadClass("com.hp.ifc.ui.cpl.AppDataViewViewInfo$DataViewTableView");
		}
	}

	/**
	 * Turns the checked lookup failure into an Error, so the callers need not catch it.
	 */
	static Class loadClass(String className)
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

	/**
	 * The table of the views of the filtered entity.
	 */
	protected static class DataViewTableView extends AppTableView
	{
		/**
		 * The view IDs shown.
		 */
		protected AppOID[] viewIDs;

		public DataViewTableView()
		{
			// Fills the ViewType column added in preLoadAutoFormat, which has no recordset field
			// of its own.
			addOnFetchData(new FetchDataHandler(this, "fetchData"));
		}

		/**
		 * The entity whose views are shown.
		 */
		private AppEntityInfo getViewedEntity()
		{
			Object value = getFilteredAttributeValue();
			// Null when the filter value is missing or is not an AppOID; callers then show and add
			// nothing.
			return (value instanceof AppOID) ? AppObjectModel.getEntityInfo((AppOID) value) : null;
		}

		/**
		 * Restricts the table to the listed views of the entity.
		 */
		private void selectViews()
		{
			AppEntityInfo entity = getViewedEntity();
			AppDataViewViewInfo info = (AppDataViewViewInfo) getViewInfo();
			// The rows come from the views held in memory; only their IDs go into the where
			// clause.
			IAppViewInfo[] views = AppViews.getViews();
			Vector ids = new Vector();
			for (int i = 0; views != null && i < views.length; i++)
			{
				// Views without an entity are skipped, and with no viewed entity no view is
				// listed, so viewIDs is empty.
				if (views[i] != null && entity != null && views[i].getEntityInfo() != null
						&& views[i].getEntityInfo().getID().equals(entity.getID()) && info.isListed(views[i]))
					ids.addElement(views[i].getID());
			}
			viewIDs = new AppOID[ids.size()];
			ids.copyInto(viewIDs);
			setWhere(new AppWhere(21L, viewIDs));
		}

		public void setViewInfo(IAppViewInfo viewInfo)
		{
			super.setViewInfo(viewInfo);
			// the entity is kept as the filter value; the rows are chosen by their IDs
			setFilter(null, viewInfo.getFilteredAttributeValue());
			// This must follow super.setViewInfo, since selectViews reads the filter value and
			// casts the view info.
			selectViews();
		}

		protected void onBeforeRefresh()
		{
			// Rebuilt on each refresh, so views added or deleted since the last load show up.
			selectViews();
		}

		protected void preLoadAutoFormat()
		{
			super.preLoadAutoFormat();
			// the ID column is read by fetchData only
			getColumns().ItemByPosition((short) 1).setVisible(false);
			// An unbound column with the key ViewType, filled cell by cell through fetchData.
			_JSColumn cType = getColumns().Add(AppUIManager.getLabelText(20740L), 0, 0, "ViewType");
			cType.setFetchData(true);
			cType.setSelectable(false);
		}

		private void fetchData(Object target, FetchDataEvent fetchEvent)
		{
			((Recordset) oAdoRs).setBookmark(fetchEvent.RowBookmark);
			String key = getColumns().ItemByPosition(fetchEvent.ColIndex).getKey();
			if ("ViewType".equals(key))
			{
				// A view that is no longer known leaves the cell empty.
				IAppViewInfo view = AppViews.getView(new AppOID(((Recordset) oAdoRs).getField(0).getLong()));
				if (view != null)
					fetchEvent.Value.setValue(new Variant(AppViewTypeEnum.toString(view.getType())));
			}
		}

		private void reloadAndMoveTo(AppOID id)
		{
			selectViews();
			// The IDs are selected before the reload, so a new or changed view is part of the
			// where clause.
			reload();
			if (id != null)
				moveToID(id);
		}

		/**
		 * Defines a new system view of the entity.
		 */
		public void newItem()
		{
			AppEntityInfo entity = getViewedEntity();
			if (entity == null)
				return;
			try
			{
				// The view is made as a system view; a new view type of -1 lets the user choose
				// the type.
				IAppViewInfo view = AppDefineViewsDialog.addView(entity, true, getForm(),
					((AppDataViewViewInfo) getViewInfo()).getNewViewType());
				if (view != null)
					reloadAndMoveTo(view.getID());
			}
			catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
		}

		/**
		 * Customizes the selected views.
		 */
		public void openItems(int action)
		{
			AppOID[] ids = getItems(action);
			if (ids == null)
				return;
			try
			{
				AppOID last = null;
				// Only the last view whose dialog returned a result is moved to; cancelled dialogs
				// are not counted.
				for (int i = 0; i < ids.length; i++)
				{
					IAppViewInfo view = (ids[i] == null) ? null : AppViews.getView(ids[i]);
					if (view != null && AppDefineViewsDialog.modifyView(view, true) != null)
						last = view.getID();
				}
				if (last != null)
					reloadAndMoveTo(last);
			}
			catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
		}

		/**
		 * Deletes the selected views after asking.
		 */
		public void removeItems(int action)
		{
			// Read-only tables delete nothing and ask nothing.
			if (getReadOnly())
				return;
			AppOID[] ids = getItems(action);
			if (ids == null || ids.length == 0)
				return;

			int result;
			if (ids.length == 1)
			{
				// A single view that is already gone asks nothing and deletes nothing.
				IAppViewInfo view = AppViews.getView(ids[0]);
				if (view == null)
					return;
				result = AppUIManager.showMessageBox(281478245056513L, view.toString(), 49);
			}
			else
			{
				// With several views the message gives only their count.
				result = MessageBox.show(AppMsg.translate(155020L, null, null, new Integer(ids.length)),
					AppUIManager.getLabelText(1000037L), 49);
			}
			// 1 is the OK answer
			if (result != 1)
				return;

			// The cursor is restored and the table reloaded in finally, whatever happens in the
			// loop.
			Cursor current = AppCursor.getCurrent();
			try
			{
				Cursor.WAIT.setCurrent();
				for (int i = 0; i < ids.length; i++)
				{
					IAppViewInfo view = AppViews.getView(ids[i]);
					// Each view is deleted on its own, so one failure is reported and the
					// remaining views are still tried.
					try
					{
						if (view != null)
							AppViews.getSingleton().removeInfo(AppUIManager.getSession(), view);
					}
					catch (Throwable t)
					{
						AppUIManager.showErrorBox(t, view.toString());
					}
				}
			}
			finally
			{
				AppCursor.setCurrent(current);
				// No row to move to after a delete.
				reloadAndMoveTo(null);
			}
		}

		public String getText()
		{
			AppEntityInfo entity = getViewedEntity();
			// Without a viewed entity the table shows a fixed label.
			return (entity != null) ? entity.getText() : AppUIManager.getLabelText(1000052L);
		}
	}
}
