package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppAbstractView;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.ViewUtils;
import com.ms.lang.SystemX;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;

/**
 * Control panel of the service pages: lists the settings sheets of the service pages, as
 * AppSystemPanelViewInfo lists those of the client; a double click opens the sheet.
 */
public class AppSPSystemPanelViewInfo extends AppAbstractViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	public AppSPSystemPanelViewInfo()
	{
		super(new AppOID(102L), new AppOID(281483750408197L), AppUIManager.getSession().getRoleInfo());
	}

	public boolean validate()
	{
		return true;
	}

	public int getType()
	{
		return 8;
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		private static Class viewerClass = null;

		public Class getViewerClass()
		{
			if (viewerClass != null)
				return viewerClass;
			viewerClass = loadClass("com.hp.ifc.ui.cpl.AppSPSystemPanelViewInfo$SPSystemPanel");
			return viewerClass;
		}
	}

	private static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The list of the service pages settings sheets.
	 */
	public static class SPSystemPanel extends AppAbstractView
	{
		private AppSPSystemPanelViewInfo oViewInfo;

		private final AppListView listview;

		/**
		 * Loaded once and shared by all panels.
		 */
		private static Class spPasswordSheetClass = null;

		public int getHelpContextID() { return 3; }

		public SPSystemPanel()
		{
			// Three columns: Name, Description and Key; Key has width 0 and holds the class name
			// read back on double click.
			listview = new AppListView();
			((Control) listview).setDock(5);
			((ListView) listview).setAutoArrange(true);
			((ListView) listview).addColumn("Name", 120, 0);
			((ListView) listview).addColumn("Description", 400, 0);
			((ListView) listview).addColumn("Key", 0, 0);
			((ListView) listview).setSmallImageList(AppUIManager.getImageList(2));
			((ListView) listview).setLargeImageList(AppUIManager.getImageList(0));

			((ListView) listview).addOnItemActivate(new EventHandler(this, "itemActivate"));
			((Control) listview).addOnDoubleClick(new EventHandler(this, "itemDoubleClick"));
			setNewControls(new Control[] { listview });
			init();
		}

		private void init()
		{
			// Only system administrators get the sheet; for other roles the list stays empty.
			if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator())
			{
				// The same ID serves as the name and as the description label.
				register(281483750408194L, 281483750408194L, "Authorization",
					(null != spPasswordSheetClass) ? spPasswordSheetClass :
						(spPasswordSheetClass = loadClass("com.hp.ifc.ui.cpl.AppSPPasswordSettingsPropertySheet")));
			}
		}

		private void register(long nameId, long desc, String iconName, Class c)
		{
			int image = 0;
			// Without pictures in views every item keeps image 0.
			if (ViewUtils.getShowPicturesInViews())
				image = AppUIManager.getCustomIconIndex(iconName);
			// the hidden Key column holds the class to open
			ListItem listitem = new ListItem(AppUIManager.getCaptionText(nameId, false), image,
				new String[] { AppUIManager.getLabelText(desc), c.getName() });
			((ListView) listview).addItem(listitem);
		}

		private void itemActivate(Object sender, Event e)
		{
			// Sub item 0 is the description; it goes to the status text.
			ListItem items[] = ((ListView) listview).getSelectedItems();
			onStatusTextChanged(new Event(items[0].getSubItem(0)));
		}

		private void itemDoubleClick(Object sender, Event e)
		{
			ListItem[] items = ((ListView) listview).getSelectedItems();
			// The wait cursor is set back to default at the end on every path, since exceptions
			// are caught inside.
			Cursor.WAIT.setCurrent();
			// Only a single selection opens a sheet; none or several do nothing.
			if (items != null && items.length == 1)
			{
				try
				{
					// Sub item 1 is the class name given to register; the class needs a public
					// no-argument constructor.
					Object obj = Class.forName(items[0].getSubItem(1)).newInstance();
					// The first matching type decides how the object is shown; a plain Form is
					// shown modally and disposed once closed.
					if (obj instanceof AppAbstractForm)
					{
						((AppAbstractForm) obj).show(getForm());
					}
					else if (obj instanceof Form)
					{
						((Form) obj).showDialog(getForm());
						((Form) obj).dispose();
					}
					else if (obj instanceof Control)
					{
						((Control) obj).show();
					}
				}
				catch (Exception ex)
				{
					AppUIManager.showErrorBox(ex);
				}
				// Runs after the sheet has been shown, asking for garbage collection and
				// finalization of what it left.
				SystemX.gc();
				System.runFinalization();
			}
			Cursor.DEFAULT.setCurrent();
		}

		public final void setViewInfo(IAppViewInfo viewinfo)
		{
			// Any other kind of view info is ignored and leaves the current one in place.
			if (viewinfo instanceof AppSPSystemPanelViewInfo)
				oViewInfo = (AppSPSystemPanelViewInfo) viewinfo;
			else if (viewinfo == null)
				oViewInfo = null;
		}

		public final IAppViewInfo getViewInfo()
		{
			return oViewInfo;
		}

		/**
		 * The list is built once in the constructor, so loading and refreshing have nothing to do.
		 */
		public void load() { }
		public void reload() { }
		public void clearAll() { }
		public void refresh() { }

		public String getText()
		{
			return AppUIManager.getLabelText(281483750408197L);
		}
	}
}
