/*
 * Provides a view for designing the shortcut bar: a bar control beside a read-only file name box
 * with Open and Save As buttons. TypeInfo looks up the ShortcutDesigner class by name as the
 * viewer. Open restores the bar from a chosen file. Save As writes the bar to a file and records
 * an audit entry. Save As is enabled only while the name box holds text, and this is rechecked
 * after the constructor and after each open or save.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractView;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppShortcutBar;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.OpenFileDialog;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.SaveFileDialog;
import com.ms.win32.User32;

public class AppShortCutBarViewInfo extends AppAbstractViewInfo
{

	public static final String REVISION = "$Revision: 11 $";

	public AppShortCutBarViewInfo()
	{
		// Uses the view id also passed to getLabelText in ShortcutDesigner.getText, with the
		// current session's role.
		super(new AppOID(102), new AppOID(4787208205L), AppUIManager.getSession().getRoleInfo());
	}

	public boolean validate()
	{
		// Always reports the view as valid.
		return true;
	}

	public int getType()
	{
		return 8;
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{

		public TypeInfo()
		{
		}


        /**
         * Resolves the designer by its binary nested name on first call and caches it in the
         * static field for later calls.
         */
        public Class getViewerClass()
        {
            if (shortcutDesignerClass != null)
            {
                return shortcutDesignerClass;
            }
            shortcutDesignerClass = loadClass("com.hp.ifc.ui.cpl.AppShortCutBarViewInfo$ShortcutDesigner");

            return shortcutDesignerClass;
        }


        private static Class shortcutDesignerClass;


        /**
         * Turns ClassNotFoundException into NoClassDefFoundError so getViewerClass declares no
         * checked exception.
         */
        private static Class loadClass(String s)
        {
            try
            {
                return Class.forName(s);
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }


	}


	public static class ShortcutDesigner extends AppAbstractView
	{

		private final AppShortcutBar shortcutbar;
        private final Edit          eName;
        private final AppButton     bOpen;
        private final AppButton     bSaveAs;
        /**
         * Holds only an AppShortCutBarViewInfo or null; see setViewInfo.
         */
        private AppShortCutBarViewInfo oViewInfo;

  		public int getHelpContextID ()
  		{
  			return 38;
  		}


  		/**
  		 * Builds a filter of description|pattern pairs: a labelled *.dat entry followed by a
  		 * labelled *.* entry.
  		 */
  		private String getFileFilter()
  		{
  		  // basic shortcut bar file filter
  		  StringBuffer sb = new StringBuffer();
  		  sb.append(AppUIManager.getLabelText(3983933442L));
  		  sb.append("|*.dat|");
  		  sb.append(AppUIManager.getLabelText(4811718657L));
  	      sb.append("|*.*");

  		  return sb.toString();
  		}


		public ShortcutDesigner()
		{
			setTabStop(false);
			setClientSize(100, 100);
			final Point sz = getClientSize();
			shortcutbar = new AppShortcutBar();
			shortcutbar.setWidth(90);
			// Controls to the right start 10 pixels past the bar: 90 + 10 = 100.
			final int left = shortcutbar.getWidth() + 10;
			final Control lName = new Label();
			lName.setText(AppUIManager.getLabelText(20L) + ":");
			lName.setLocation(left, 0);
			eName = new Edit();
			eName.setLocation(left, 15);
			eName.setWidth(sz.y - (left + 4));
			eName.setAnchor(13);
			eName.setReadOnly(true);
			eName.setBackColor(Color.CONTROL);
			bSaveAs = AppUIManager.createAppButton(4811718660L, "...");
			bSaveAs.setLocation(sz.y - (2 + bSaveAs.getWidth()), 40);
			bSaveAs.setAnchor(9);
			bSaveAs.addOnClick(new EventHandler(this, "saveAsClick"));
			final int openleft = bSaveAs.getLeft();
			bOpen = AppUIManager.createAppButton(1000076L, "...");
			// Open sits 5 pixels left of Save As, both at y = 40.
			bOpen.setLocation(openleft - (5 + bOpen.getWidth()), 40);
			bOpen.setAnchor(9);
			bOpen.addOnClick(new EventHandler(this, "openClick"));
			setNewControls(new Control[] {eName, lName, bOpen, bSaveAs, shortcutbar});
            // With the name box still empty, this first update leaves Save As disabled.
            init();
		}
  		private void saveAsClick(Object sender, Event event)
  		{
  		  SaveFileDialog sav = new SaveFileDialog();
  		  sav.setAddExtension(true);
  		  sav.setCheckFileExists(false);
  		  sav.setCreatePrompt(true);
  		  sav.setDefaultExt(".dat");
  		  sav.setDereferenceLinks(true);
  		  sav.setFileName(eName.getText());
  		  sav.setFilter(getFileFilter());
  		  sav.setFilterIndex(0);
  		  sav.setInitialDir(AppSystem.getRepositoryFolder());
  		  sav.setOverwritePrompt(true);
  		  // A result of 1 is the OK result; cancelling skips saving.
  		  int result = sav.showDialog();
  		  if (result == 1)
  		  {
  			String s = sav.getFileName();
              try
              {
                    shortcutbar.saveToDisk(s);
                    eName.setText(s);
  					// The audit entry is written only after saveToDisk returns without throwing;
  					// on failure the exception text is shown instead.
  					AppAudit.audit(AppUIManager.getSession(),AppAudit.ShortcutBarSetting,AppAudit.EMPTYID,633318752190542L,"Shortcut Bar '"+s+"' saved.");
              }
              catch (Exception e)
              {
                    MessageBox.show(e.toString(), getText());
              }
              // Runs after success or failure, so the Save As state follows the name box.
              updateControls();
  		  }
  		  sav.dispose();      sav = null;
  		}


        public final IAppViewInfo getViewInfo()
        {
            return oViewInfo;
        }


        public void clearAll()
        {

        }


        public void refresh()
        {
        }


        public void reload()
        {
        }


        public void load()
        {
        }


        public final void setViewInfo(IAppViewInfo info)
        {
            // Accepts only an AppShortCutBarViewInfo or null; any other type leaves the current
            // value unchanged.
            if(info instanceof AppShortCutBarViewInfo)
            {
                oViewInfo = (AppShortCutBarViewInfo)info;
            }
            else if(info == null)
            {
                oViewInfo = null;
            }
        }


  		private void openClick(Object sender, Event event)
  		{
  		  OpenFileDialog open = new OpenFileDialog();
  		  open.setAddExtension(true);
  		  open.setCheckPathExists(true);
  		  open.setDefaultExt(".dat");
  		  open.setDereferenceLinks(true);
  		  open.setFilter(getFileFilter());
  		  open.setInitialDir(AppSystem.getRepositoryFolder());
  		  open.setMultiselect(false);
  		  open.setRestoreDirectory(false);
  		  int result = open.showDialog();
  		  if (result == 1)
  		  {
  			String s = open.getFileName();
  			eName.setText(s);
  			// Saves the bar's width and sets it back after restoring, so the bar keeps its width
  			// whatever the file holds.
  			final int w = shortcutbar.getWidth();
  			// Stops repainting of this window while the bar is restored; LockWindowUpdate(0) turns
  			// repainting back on.
  			User32.LockWindowUpdate(getHandle());
  			shortcutbar.restoreFromDisk(s);
  			shortcutbar.setWidth(w);
  			User32.LockWindowUpdate(0);
  			updateControls();
  		}
  		open.dispose();      open = null;
  		}


		public String getText()
		{
			return AppUIManager.getLabelText(4787208205L);
		}


		private void init()
		{
			updateControls();
		}


		private void updateControls()
		{
			// A null or empty name disables Save As; any text enables it.
			final boolean noname = eName.getText() == null || eName.getText().length() == 0;
			bSaveAs.setEnabled(!noname);
		}
    }


}
