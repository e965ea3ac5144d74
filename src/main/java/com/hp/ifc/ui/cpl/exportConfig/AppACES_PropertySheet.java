/*
 * A settings property sheet with one page holding four folder fields (export, export log, import,
 * import log), each under a separator. The constructor initialises general settings before it adds
 * the page, because the page constructor calls `init()`, which reads those settings into the
 * fields relative to the root folder. `apply()` saves all four values back to the session and
 * returns false after showing an error box if any step throws.
 */
package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppChooseFolderField;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;

/**
 * A PropertySheet contains one or more pages.
 */
public class AppACES_PropertySheet extends AppPropertySheet
{       
   /** The RCS revision string. */
   public static final String REVISION = "$Revision: 1 $";  
   
   //
   // General Page
   //
   final class GeneralPage implements IAppPropertyPage
   {
      // section 1
      private final AppSeparator sExportFolder = new AppSeparator(281479476020606L);
      private final AppSeparator sExportLogFolder = new AppSeparator(281479476020614L);
      private final AppSeparator sImportFolder = new AppSeparator(281479476020610L);
      private final AppSeparator sImportLogFolder = new AppSeparator(281479476020618L);
      /**
       * Each field is tied to one setting id: export 281479476020605, export log 281479476020613,
       * import 281479476020609, import log 281479476020617. `init` and `apply` must use the same
       * pairing.
       */
      private final AppChooseFolderField oExportFolder = new AppChooseFolderField();      
      private final AppChooseFolderField oExportLogFolder = new AppChooseFolderField();
      private final AppChooseFolderField oImportFolder = new AppChooseFolderField();
      private final AppChooseFolderField oImportLogFolder = new AppChooseFolderField();

      public Control[] getControls() 
      {   
         // The order is separator then field for each group, matching the top-to-bottom layout.
         return new Control[] {
            sExportFolder, 
            oExportFolder,
            sExportLogFolder,
            oExportLogFolder,
            
            sImportFolder,
            oImportFolder,
            sImportLogFolder,
            oImportLogFolder
         };
      }
      
      /**
       * Each separator sits 10 px below the previous field and each field sits 5 px below its
       * separator. Every location reads `getBottom()` of the control placed just before it, so
       * these blocks must stay in this order. All widths are `PAGESIZE.x - 25`.
       */
      GeneralPage()
      {
         // Params for export folder
         sExportFolder.setLocation(10,10);
         sExportFolder.setWidth(PAGESIZE.x-25);
         sExportFolder.setAnchor(5);
      
         oExportFolder.setText(AppUIManager.getLabelText(281479476479357L));
         oExportFolder.setLocation(10, sExportFolder.getBottom() + 5);
         oExportFolder.setWidth(PAGESIZE.x-25);
         oExportFolder.setAnchor(5);
         // The fields are optional, so empty values are accepted and saved as they are.
         oExportFolder.setRequired(false);
         ((Edit) oExportFolder.getDelegate()).setMaxLength(255);

         // Params for export log folder
         sExportLogFolder.setLocation(10,oExportFolder.getBottom() + 10);
         sExportLogFolder.setWidth(PAGESIZE.x-25);
         sExportLogFolder.setAnchor(5);
      
         oExportLogFolder.setText(AppUIManager.getLabelText(281479476479357L));
         oExportLogFolder.setLocation(10, sExportLogFolder.getBottom() + 5);
         oExportLogFolder.setWidth(PAGESIZE.x-25);
         oExportLogFolder.setAnchor(5);
         oExportLogFolder.setRequired(false);
         ((Edit) oExportLogFolder.getDelegate()).setMaxLength(255);


         // Params for import folder
         sImportFolder.setLocation(10,oExportLogFolder.getBottom() + 10);
         sImportFolder.setWidth(PAGESIZE.x-25);
         sImportFolder.setAnchor(5);
      
         oImportFolder.setText(AppUIManager.getLabelText(281479476479357L));
         oImportFolder.setLocation(10, sImportFolder.getBottom() + 5);
         oImportFolder.setWidth(PAGESIZE.x-25);
         oImportFolder.setAnchor(5);
         oImportFolder.setRequired(false);
         ((Edit) oImportFolder.getDelegate()).setMaxLength(255);
      
         // Params for import log folder
         sImportLogFolder.setLocation(10,oImportFolder.getBottom() + 10);
         sImportLogFolder.setWidth(PAGESIZE.x-25);
         sImportLogFolder.setAnchor(5);
      
         oImportLogFolder.setText(AppUIManager.getLabelText(281479476479357L));
         oImportLogFolder.setLocation(10, sImportLogFolder.getBottom() + 5);
         oImportLogFolder.setWidth(PAGESIZE.x-25);
         oImportLogFolder.setAnchor(5);
         oImportLogFolder.setRequired(false);
         ((Edit) oImportLogFolder.getDelegate()).setMaxLength(255);
            
         // Runs after layout so the fields show the stored settings when the page first opens.
         init();
      }
        
      public boolean apply()
      {     
         try
         {            
            // All four values are read before any is saved.
            String exportFolder = oExportFolder.getValueAsString();            
            String exportLogFolder = oExportLogFolder.getValueAsString();
            String importFolder = oImportFolder.getValueAsString();            
            String importLogFolder = oImportLogFolder.getValueAsString();
                               
            AppGeneralSettings.saveStringSetting(AppUIManager.getSession(),
                                                 281479476020605L,
                                                 exportFolder);
            
            AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 
                                                 281479476020613L,
                                                 exportLogFolder);
                                            
            AppGeneralSettings.saveStringSetting(AppUIManager.getSession(),
                                                 281479476020609L,
                                                 importFolder);
            
            AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 
                                                 281479476020617L,
                                                 importLogFolder);                            
            return true;
         }
         catch(Throwable t)
         {
            AppUIManager.showErrorBox(t);
            return false;
         }
      }
        
      public void init()
      {         
         // The root folder is set on each field before its value is loaded.
         oExportFolder.setRelativeToFolder(AppSystem.getRootFolder());
         oExportFolder.setValue(AppGeneralSettings.getValueAsString(281479476020605L));
         
         oExportLogFolder.setRelativeToFolder(AppSystem.getRootFolder());
         oExportLogFolder.setValue(AppGeneralSettings.getValueAsString(281479476020613L));

         oImportFolder.setRelativeToFolder(AppSystem.getRootFolder());
         oImportFolder.setValue(AppGeneralSettings.getValueAsString(281479476020609L));
         
         oImportLogFolder.setRelativeToFolder(AppSystem.getRootFolder());
         oImportLogFolder.setValue(AppGeneralSettings.getValueAsString(281479476020617L));
      }
        
      public String getText()
      {
         // Page title taken from the label dictionary.
         return AppDictionary.getInstance().getLabelText(244514824L);
      }
   }

   public AppACES_PropertySheet()
   {
      // Must run before `GeneralPage` is built, since that constructor's `init()` reads these
      // settings.
      AppGeneralSettings.initialize(true);
      setText(AppDictionary.getInstance().getLabelText(281479476020624L));      
      add(new GeneralPage());      
   }

    /**
     * Return the audit setting used for logging operations.
     **/

   protected AppOID getAuditSetting()
   {
       // The audit setting under which changes from this sheet are logged.
       return AppAudit.AcesSettingsSetting;
   }
  
} // end class AppACES_PropertySheet
