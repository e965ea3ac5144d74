/*
 * Builds the Control Panel view: a list of settings sheets and cartridge extensions, each of which
 * opens its own window when double-clicked. The view info names the viewer class, and TypeInfo
 * loads that class once by name. SystemPanel fills its list view in init() according to the
 * session's role and whether the administrator console is enabled, keeping each item's class name
 * in a hidden column. A double-click reads that name back, instantiates the class and shows it,
 * using htExtenders to resolve cartridge entries.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppAbstractView;
import com.hp.ifc.ui.AppCartridgeManager;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppExtenderInfo;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppCartridge;
import com.hp.ifc.ui.IAppExtendable;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.util.AppLog;
import com.ms.lang.SystemX;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.util.HashTable;

public class AppSystemPanelViewInfo extends AppAbstractViewInfo
{
	public  static final String REVISION = "$Revision: 10 $";

	public AppSystemPanelViewInfo( )
	{
		// Role info is read from the session once, when this object is constructed.
		super(new AppOID(102L), new AppOID(281478832259075L), AppUIManager.getSession().getRoleInfo() );
	}

	public boolean validate()
	{
		return true;
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		/**
		 * Null until getViewerClass first runs, then shared by every TypeInfo instance.
		 */
		private static Class systemPanelClass = null;
		public Class getViewerClass()
		{
			if ( null != systemPanelClass )
			{
				return systemPanelClass;
			}
			systemPanelClass = loadClass("com.hp.ifc.ui.cpl.AppSystemPanelViewInfo$SystemPanel");
			return systemPanelClass;
		}

		//----------------------------------------------------------------------
		// loadClass()
		//----------------------------------------------------------------------
		private static Class loadClass(String name)
		{
			// Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError,
			// so callers such as getViewerClass need no throws clause; only the message carries
			// over.
			try
			{
				return Class.forName(name);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}

	public int getType()
	{
		return 8;
	}

	public static class SystemPanel extends AppAbstractView implements IAppExtendable
	{
		private AppSystemPanelViewInfo oViewInfo;

		private final AppListView   listview;

		/**
		 * Maps an extender's class name to its AppExtenderInfo, and holds only entries added
		 * through register(AppExtenderInfo).
		 */
		private final HashTable htExtenders = new HashTable(10);

		public int getHelpContextID() { return 3; }

		public SystemPanel()
		{
			// The Key column has width 0, so the class name stored in each item stays out of sight
			// but remains readable by itemDoubleClick.
			listview = new AppListView();
			((Control) listview).setDock(5);
			((ListView) listview).setAutoArrange(true);
			((ListView) listview).addColumn("Name", 120, 0);
			((ListView) listview).addColumn("Description", 400, 0);
			((ListView) listview).addColumn("Key", 0, 0);
			((ListView) listview).setSmallImageList(AppUIManager.getImageList(2));
			((ListView) listview).setLargeImageList(AppUIManager.getImageList(0));

			((ListView) listview).addOnItemActivate(new EventHandler(this,"itemActivate"));
			((Control) listview).addOnDoubleClick(new EventHandler(this, "itemDoubleClick"));
			setNewControls(new Control[]{listview});
			// init() runs after the list view is built and installed, because every register
			// overload adds items to it.
			init();
		}

		private void itemActivate(Object sender, Event e) {
			ListItem items[] = ((ListView) listview).getSelectedItems();
			String key = items[0].getSubItem(0);
			onStatusTextChanged(new Event(key));    // set the status bar.
		}

		public void load() { }
		public void reload() { }
		public void clearAll() { }

		//--------------------------------------------------------------------------
		// setViewInfo()
		//--------------------------------------------------------------------------
		public final void setViewInfo(IAppViewInfo viewinfo)
		{
			// A non-null info of another type leaves oViewInfo unchanged, while null clears it.
			if (viewinfo instanceof AppSystemPanelViewInfo)
				oViewInfo = (AppSystemPanelViewInfo)viewinfo;
			else if (viewinfo == null)  // otherwise, keep old value
				oViewInfo = null;
		}

		public final IAppViewInfo getViewInfo()
		{
			return oViewInfo;
		}

		private void itemDoubleClick(Object sender, Event e) {
			ListItem[]         items = ((ListView) listview).getSelectedItems();
			Object             obj;

			// The wait cursor is reset at the end on every path, since exceptions are caught
			// inside the block.
			Cursor.WAIT.setCurrent();

			// Nothing opens unless exactly one item is selected.
			if (items != null && items.length == 1 ) {

				// Reads back the class name that register(String, String, String, Class) stored in
				// the item.
				String name = items[0].getSubItem(1);
				try {
					Class         cls = null;
					// Built-in sheets never enter htExtenders, so they fall through to
					// Class.forName, while cartridge entries use the extender class their info
					// supplies.
					AppExtenderInfo ei = (AppExtenderInfo)htExtenders.getValue(name);

					if (ei != null)
						cls = ei.getExtenderClass();
					else
						cls = Class.forName(name);

					obj = cls.newInstance();
					// AppAbstractForm gets show(getForm()), a plain Form runs as a modal dialog
					// and is disposed once it closes, and a Control is shown; any other object is
					// created and then dropped.
					if (obj instanceof AppAbstractForm) {
						((AppAbstractForm)obj).show(getForm());
					} else if (obj instanceof Form) {
						((Form)obj).showDialog(getForm());
						((Form)obj).dispose();
					} else if (obj instanceof Control) {
						((Control)obj).show();
					}
				} catch (Exception ex) {
					// Failures in loading, instantiating or showing the class appear in an error
					// box instead of propagating.
					AppUIManager.showErrorBox(ex);
				}
				SystemX.gc();
				System.runFinalization();
			}

			Cursor.DEFAULT.setCurrent();
		}

		//----------------------------------------------------------------------
		// loadClass()
		//----------------------------------------------------------------------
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
		 * Converts the two ids into caption and label text before the item is added.
		 */
		private void register(long nameId, long desc, String icon, Class c) {
			register(AppUIManager.getCaptionText(nameId,false),
					 AppUIManager.getLabelText(desc),
					 icon, c);
		}

		private void register(AppExtenderInfo ei) {
			try {
				// Entries are keyed by class name, so a second info of the same class is skipped;
				// any exception is logged under GUI and not rethrown.
				String key = ei.getClass().getName();
				if (!htExtenders.containsKey(key)) {
					htExtenders.setValue(key, ei);
					register(ei.getText(), ei.getDescription(), ei.getIconName(), ei.getClass());
				}
			} catch (Exception e) {
				AppLog.log("GUI", e);
			}
		}

		private void register(String name, String desc, String iconName, Class c) {

			int image = 0;

			// Items get image index 0 unless pictures in views are turned on.
			if (ViewUtils.getShowPicturesInViews())
			{
					image = AppUIManager.getCustomIconIndex(iconName);
			}
			ListItem listitem = new ListItem(name, image, new String[] { desc, c.getName() });
			((ListView) listview).addItem(listitem);
		}
		public void refresh() {
		}

		/**
		 * Static caches shared by every SystemPanel, each filled on first use by the ternary in
		 * init().
		 */
		private static Class generalSettingsSheetClass = null;
		private static Class licenseSheetClass = null;
		private static Class regionalSheetClass = null;
		private static Class attachmentSheetClass = null;
		private static Class sdPasswordSheetClass = null;
		private static Class acesSheetClass = null;


		private void init() {
			IAppCartridge cartridges[];
			IAppCartridge cartridge;

			// General settings are added for administrators before the console check, so they
			// appear even when the administrator console is off.
			if(AppUIManager.getSession().getRoleInfo().isSystemAdministrator())
			{
				register(155817L, 3983933466L, "GeneralSettings",
					(null != generalSettingsSheetClass)?generalSettingsSheetClass:
						(generalSettingsSheetClass = loadClass("com.hp.ifc.ui.cpl.AppGeneralSettingsPropertySheet")));
			}

			// Returning here also skips every cartridge extension.
			if (!AppConsole.isAdministratorConsoleEnabled())
				return;

			if(AppUIManager.getSession().getRoleInfo().isSystemAdministrator())
			{
				register(2950103045L, 3985571841L, "Licensing",
					(null != licenseSheetClass)?licenseSheetClass:
						(licenseSheetClass = loadClass("com.hp.ifc.ui.cpl.AppLicensePropertySheet")));

				register(1000117L, 1000117L, "Localization",
					(null != regionalSheetClass)?regionalSheetClass:
						(regionalSheetClass = loadClass("com.hp.ifc.ui.cpl.AppRegionalSettingsPropertySheet")));

				register(281479345733635L, 281479345733635L, "AttachmentSettings",
					(null != attachmentSheetClass)?attachmentSheetClass:
						(attachmentSheetClass = loadClass("com.hp.ifc.ui.cpl.AppAttachmentPropertySheet")));

				register(281483750408194L, 281483750408194L, "Authorization",
					(null != sdPasswordSheetClass)?sdPasswordSheetClass:
						(sdPasswordSheetClass = loadClass("com.hp.ifc.ui.cpl.AppSDPasswordSettingsPropertySheet")));

				register(281479476020624L, 281479476020624L,"aces",
					(null != acesSheetClass)?acesSheetClass:
							  (acesSheetClass = loadClass("com.hp.ifc.ui.cpl.exportConfig.AppACES_PropertySheet")));
			}

			cartridges = AppCartridgeManager.getAllCartridges();
			for(int i=0; i<cartridges.length; i++)
			{
				cartridge = cartridges[i];
				AppExtenderInfo ei[] = cartridge.getExtensions();
				if(ei!=null)
				{
					// An auditor who is not an administrator gets only extensions whose icon name
					// is Archiving, ignoring case. Administrators and non-auditors get all of
					// them, including Archiving, through the first or second branch.
					for(int j=0; j<ei.length; j++)
					{
						// auditors get the archiving icon/sheet
						if(AppUIManager.getSession().getRoleInfo().isAuditor()
								&& "Archiving".equalsIgnoreCase(ei[j].getIconName()))
						{
							register(ei[j]);
						}
						else if(AppUIManager.getSession().getRoleInfo().isSystemAdministrator() || !AppUIManager.getSession().getRoleInfo().isAuditor())
						{
							register(ei[j]);
						}
					}
				}
			}
		}

		public String getText()
		{
			return AppUIManager.getLabelText(281478832259075L);
		}
	}
}
