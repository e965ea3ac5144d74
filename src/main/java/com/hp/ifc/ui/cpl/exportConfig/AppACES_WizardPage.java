package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.win32.AppWin32;
import com.ms.wfc.ui.OpenFileDialog;

import java.io.File;

/**
 * Base page for this wizard holding the mediator and helpers for default folders, paths and files.
 */
abstract class AppACES_WizardPage extends AppWizard.WizardPage 
{
   protected static final String logExtension = ".log";
   protected static final String xmlExtension = ".xml";
   protected AppACES_PageMediator aMediator;   
   
   /**
    * Resolves a folder setting: empty or blank becomes root-relative "", relative values are
    * joined to the root folder, and a missing folder is reported and replaced by the root folder
    * itself.
    */
   protected String getDefaultFolder(long settingId)
   {    
      String value = AppGeneralSettings.getValueAsString(settingId);
      
      if(value == null || value.trim().equals(""))
      {
         value = "";
      }

      // If relative path is entered then set the path relative to Root.
      File fld = new File(value);

      if(!fld.isAbsolute()) //  relative to root
      {
         value = new File(AppSystem.getRootFolder(), value).getAbsolutePath();               
      }
      
      //check if directory exists
      fld = new File(value);
      if (!fld.exists())
      {
         //show error message that directory does not exist and set it to root                    
         AppUIManager.showMessageBox(281478292635725L, 
            AppUIManager.getLabelText(281479426868606L),
            48, fld.getAbsolutePath(), AppSystem.getRootFolder());
         
         value = AppSystem.getRootFolder();         
      }
      return value; 
   }
   
   public AppACES_WizardPage(AppACES_PageMediator aMediator)
   {
      super(aMediator);
      
      this.aMediator = aMediator;     
   }   
  
   /**
    * Shortens a long path by cutting off the reference path prefix.
    * 
    * @param file the long path to shorten
    * @param refPath the reference path
    * 
    * @return the shortened path
    */
   protected String chopDefaultPart(File file, String refPath){
   
      String path = file.getAbsolutePath();
      if (refPath == null){
         return path;
      }
      String sep = System.getProperty("file.separator");
      // return full path if reference folder larger than path
      if (path.length() <= refPath.length()){
         return path;
      }
      // Affix separator at the end of the ref path if missing
      if (!refPath.endsWith(sep)){
         // Appending the separator stops C:\root from matching C:\root2\x.
         refPath += sep;
      }       
      if (
         path.substring(0, refPath.length()).equalsIgnoreCase(refPath)){
         // cut prefix (reference folder)
         return path.substring(refPath.length());
      }
      // return full path if reference folder not recognized to be prefix
      return path;
     
   } 
   
   /**
    * Executes selected file using the standard launch mechanism from 
    * Win32 Explorer.
    * 
    * @param fileName the file to be executed
    * @param root the root for relative file names (used if fileName 
    *        is a relative path name)
    */          
   protected void executeFile(
          String fileName,
          String root){
      
      File file = new File(fileName);
      if (!file.isAbsolute()){
         file = new File(root, fileName);
      }
      AppWin32.shellExecute(getHandle(), file.getAbsolutePath());
   }  
   
    /**
     * Lets the user pick a file, possibly not yet existing, and puts it in ef shortened against
     * refPath; returns the chosen file's parent folder, or initialDir if the dialog is cancelled.
     */
    protected String browseFile(String filter, String initialDir, AppEditField ef, String refPath) {
        String folder = initialDir;
        OpenFileDialog fileDialog = new OpenFileDialog();
        fileDialog.setCheckFileExists(false);
        fileDialog.setInitialDir(initialDir);
        fileDialog.setFilter(filter);
        if (fileDialog.showDialog() == 1) {
            String value = fileDialog.getFileName();
            File fileFld = new File(value);
            // cut the default part of the path
            ef.setValue(chopDefaultPart(fileFld, refPath));
           folder = fileFld.getParent();
        }
        fileDialog.dispose();
        return folder;
   }      
}
