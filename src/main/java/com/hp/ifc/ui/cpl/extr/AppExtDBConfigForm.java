/*
 * Runs a standalone window for editing extractor configuration files and starting the extractor on
 * them. The upper file pane raises new and modify events that set the current file name, clear the
 * tab control and enable it; a modify also reads the file into the tabs. saveIni writes the tabs'
 * class, system and ODBC data back to that same file. It is called by the save button, by the
 * close prompt and before each extractor run. The extractor runs as a separate command-line
 * process built from the current class path, the chosen file and the tabs' log and XML names.
 */
package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.sys.AppRemoteUpdater;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.win32.Kernel32;
import com.ms.win32.PROCESS_INFORMATION;
import com.ms.win32.SECURITY_ATTRIBUTES;
import com.ms.win32.STARTUPINFO;

import java.io.File;

/**
 * Form for editing extractor configuration files.
 */
public class AppExtDBConfigForm extends AppAbstractForm {
   // --------------------------------------------------------------------------
   //-------------------------C o n t r o l s---------------------------------------------
   // -------------------------------------------------------------------------------------
   protected final AppExtDBConfigField oFileViewPane = new AppExtDBConfigField();
   /**
    * Created in the constructor once the layout sizes are known, because its size is passed in;
    * checkButtons reads its system tab, so it must exist before the first call.
    */
   protected final AppExtDBTabControl oTabs;
   final protected com.hp.ifc.ui.AppButton bXML = new com.hp.ifc.ui.AppButton();
   final protected Button bSave = new Button();
   final protected Button bClose = new Button();
   // -------------------------------------------------
   //---------variables
   // -------------------------------------------------
   protected boolean bFileOpened = false;
   /**
    * Path last chosen in the file pane by a new or modify action; saveIni and the extractor
    * command both use it.
    */
   private String _sIniFileName;
   public static final String REVISION = "$Revision: 14 $";
/**
 * The XML button follows the system tab's XML setting, and the save button needs at least one file
 * selected in the pane. This runs at the end of construction, after each file action and on each
 * XML check or text change.
 */
protected void checkButtons() {
bXML.setEnabled(oTabs.tSystem.getXMLenabled());
bSave.setEnabled(oFileViewPane.lvFiles.getSelectedItems().length > 0);
}

	protected void onCancelClick(CancelEvent ce) {
	        // With no file opened the form may close without asking; otherwise the decision starts
	        // at false and only the answer to the prompt can allow closing.
	        boolean b = ! bFileOpened;
	        if (bFileOpened) {
	            // yes/no/cancel question
	            int ii = AppUIManager.showMessageBox(
	                281478334578689L,
	                AppUIManager.getCaptionText(
	                    281478323634177L
	                    ,
	                    false),
             35);

	            // Result 6 writes the file before closing, result 7 closes without writing unless
	            // the event is already cancelled, and result 2 or any other result keeps the
	            // decision false.
	            if (ii == 6) {
	                saveIni();
	                b = true;
	            }
	            else if (ii == 7) {
	                b = ! ce.cancel;
	            } else if (ii == 2) b = false;
	        }

	        setAllowClosing(b);
	        setDialogResult(2);
	        if (! getModal()) close();
	    }

	/**
	 * Turns a bare file name into a path under the root's data_exchange folder, while a name that
	 * already holds a separator is returned as given. Trailing separators are trimmed from the
	 * first two parts so none is doubled, e.g. with separator \ the parts C:\root\, log and
	 * run.log give C:\root\data_exchange\log\run.log.
	 */
	private String PathLess2AbsolutePath(String _sDir, String _sCend, String _sFile) {
	    String separator = File.separator;
	    if (_sDir.endsWith(separator)) _sDir = _sDir.substring(0, _sDir.length() - 1);
	    if (_sCend.endsWith(separator)) _sCend = _sCend.substring(0, _sCend.length() - 1);
	    if (_sFile.indexOf(separator) < 0)
	        _sFile = new StringBuffer().append(_sDir)
	                       .append(separator)
	                       .append("data_exchange")
	                       .append(separator)
	                       .append(_sCend)
	                       .append(separator)
	                       .append(_sFile)
	                       .toString();
	    return _sFile;
	}

	public AppExtDBConfigForm() {
	        setText(AppUIManager.getLabelText(281478323634177L));
	        setIcon(
	            AppUIManager.getIcon("DataExchange"));
	        setSize(750, 540);
	        setStartPosition(1);
	        //----------------------------------------------------------------------------
	        oFileViewPane.setLocation(10, 20);
	        oFileViewPane.setSize(
	            getClientSize().x - 20,
	            195);
	        oFileViewPane.setTabStop(false);
	        // Handlers are bound by a method-name string, so renaming any handler method means
	        // changing its string here too.
	        oFileViewPane.addOnNewClick(new EventHandler(this, "onFileNew"));
	        oFileViewPane.addOnModifyClick(new EventHandler(this, "onFileModify"));

	        //----------------------------------------------------------------------------
	        int iW = getClientSize().x - 20;
	        // The lower area takes the client height left under the file pane, less 35 for
	        // margins.
	        int iH = getClientSize().y - oFileViewPane.getHeight() - 35;
	        final Control cInputArea = new Control();
	        cInputArea.setTabStop(false);
	        cInputArea.setClientSize(iW, iH);
	        cInputArea.setLocation(10, oFileViewPane.getBottom() + 20);

	        final int ci = 10;
	        int xPos = 0;
	        int yPos = 0;
	        
	        // The tab control is kept 60 narrower and 45 shorter than the input area, leaving a
	        // row below it for the three buttons.
	        iW -= 60;
	        iH -= 45;
	        // One handler serves both XML events on the system tab, so the button states follow
	        // each change.
	        final EventHandler evCheckButtons = new EventHandler(this,"checkButtonsHandler");
	        //----------------------------------------------------------------------------
	        oTabs = new AppExtDBTabControl(iW,iH);
	        oTabs.setLocation(xPos, yPos);
	        oTabs.setSize(iW, iH);
	        // Stays disabled until onFileNew or onFileModify enables it.
	        oTabs.setEnabled(false);
	        oTabs.tSystem.addOnXMLCheckStateChanged(evCheckButtons);
	        oTabs.tSystem.addOnXMLTextChanged(evCheckButtons);
	        //----------------------------------------------------------------------------

	        yPos = oTabs.getBottom() + ci;

	        bXML.setTextFormat(1);
	        // Buttons are laid out left to right starting 220 left of the tab control's right
	        // edge, each placed after the previous width plus the 10 pixel gap.
	        xPos = iW - 220;
	        bXML.setLocation(xPos, yPos);
	        bXML.setText(AppUIManager.getLabelText(281478328287249L));
	        bXML.setWidth(110);
	        bXML.addOnClick(new EventHandler(this, "onXMLClick"));

	        //----------------------------------------------------------------------------
	        xPos += bXML.getWidth() + ci;
	        bSave.setLocation(xPos, yPos);
	        bSave.setText(AppUIManager.getLabelText(281478328287250L));
	        bSave.addOnClick(new EventHandler(this, "onSaveIniClick"));
	        bSave.setTabIndex(-1);
	        //----------------------------------------------------------------------------
	        xPos += bSave.getWidth() + ci;
	        bClose.setLocation(xPos, yPos);
	        bClose.setText(AppUIManager.getLabelText(222877L));
	        bClose.setDialogResult(2);
	        // Closing goes through onCancelClick, so an opened file brings up the save prompt.
	        bClose.addOnClick(new EventHandler(this, "cancelClick"));

	        cInputArea.setNewControls(
	            new Control[] {
	              oTabs, bXML, bSave, bClose});

	        setNewControls(
	            new Control[] {
	              oFileViewPane, cInputArea});
	        //----------------------------------------------------------------------------
		     checkButtons();
	    
	}

	private void onFileModify(Object sender, Event e) {
	        _sIniFileName  = oFileViewPane.getFileName();
	        final AppExtrConfigFile oExtrCfgFile = new AppExtrConfigFile();
	        oExtrCfgFile.setFileName(_sIniFileName);
	        // The file is read first, then the tabs are cleared and refilled, so they show only
	        // this file's ODBC, system and class data.
	        oExtrCfgFile.ReadFile();
	        oTabs.clear();
	        oTabs.setEnabled(true);
	        oTabs.fillInfos(
	            oExtrCfgFile.getODBCInfo(),
	            oExtrCfgFile.getSystemInfo(),
	            oExtrCfgFile.getClassInfo());
	        
	        // Marks a file as open so that closing asks whether to save it.
	        bFileOpened = true;
	        checkButtons();
	    }

	private void saveIni() {
	        final AppExtrConfigFile oIniData = new AppExtrConfigFile();
	        oIniData.setFileName(_sIniFileName);
	        // A fresh config object is filled from the tabs' current state and written to the file
	        // last chosen.
	        oIniData.setClassInfo(oTabs.vClasses);
	        oIniData.setSystemInfo(oTabs._oSystemInfo);
	        oIniData.setODBCInfo(oTabs._oODBCInfo);
	        oIniData.WriteFile();
	    }

	private void cancelClick(Object sender, Event e) {
	        onCancelClick(new CancelEvent());
	    }

	protected void onSaveIniClick(Object sender, Event e) {
	        saveIni();
	    }

	public static void main(String[] _asArgs) {
	        // The previous cursor is restored in the finally block whether start-up succeeds or
	        // throws; any Throwable is only logged.
	        final Cursor cOldCur = AppCursor.getCurrent();
	        try {
	            Cursor.WAIT.setCurrent();
	            AppSystem.runAsClient(_asArgs);
	            AppRemoteUpdater.install(
	                _asArgs,
	                AppExtDBConfigForm.class.getName(),
	                false);
	            // UI initialisation comes before the form is built, since the form's constructor
	            // reads labels and icons through AppUIManager.
	            AppUIManager.init(true);
	            AppExtDBConfigForm oExtrConfigForm = new AppExtDBConfigForm();
	            Application.run(oExtrConfigForm);
	        }
	        catch (Throwable e) {
	            AppLog.log(e);
	        }
	        finally {
	            cOldCur.setCurrent();
	        }
	    }
	private void onFileNew(Object sender, Event e) {
	        // Sets up an empty configuration: the tabs are cleared and enabled, but nothing is
	        // read from the file.
	        _sIniFileName  = oFileViewPane.getFileName();
	        final AppExtrConfigFile oExtrCfgFile = new AppExtrConfigFile();
	        oExtrCfgFile.setFileName(_sIniFileName);
	        oTabs.clear();
	        oTabs.setEnabled(true);
	        bFileOpened = true;
	        checkButtons(); 
	    }

private void checkButtonsHandler(Object sender, Event e) {
		checkButtons();		
	}

	private void onXMLClick(Object sender, Event e) {
	    // Writes the current tab contents first so the extractor process reads the settings shown
	    // on screen.
	    saveIni();

	    final String    sMaschine    = "wjview ";
	    final String    sClassPathOp = "/cp:p \"";
	    final String    sCLPath      = System.getProperty("java.class.path");
	    final String    sClassPathCl = "\" ";
	    final String    sEXpCLasses  = "com.hp.ifc.ext.exp.Extractor ";
	    final String    sRootPath      = AppSystem.getRootFolder();
	    // Each argument is quoted so paths with spaces survive: -f is the config file, -l the log
	    // and -x the XML output, the last two resolved under the root folder when given as bare
	    // names.
	    final String    sParameter    = new StringBuffer().append("-f \"")
	                                          .append(_sIniFileName)
	                                          .append("\" -l \"")
	                                          .append(PathLess2AbsolutePath(sRootPath,"log",oTabs.getLogFileName()))
	                                          .append("\" -x \"")
	                                          .append(PathLess2AbsolutePath(sRootPath,"xml",oTabs.getXmlFileName()))
	                                          .append("\"")
	                                          .toString();

	    // The full line reads: wjview /cp:p "class path" com.hp.ifc.ext.exp.Extractor -f "..." -l
	    // "..." -x "...".
	    final String sCommand = new StringBuffer().append(sMaschine)
	                                .append(sClassPathOp)
	                                .append(sCLPath)
	                                .append(sClassPathCl)
	                                .append(sEXpCLasses)
	                                .append(sParameter)
	                                .toString();

	    try {
	        SECURITY_ATTRIBUTES pSec  = new SECURITY_ATTRIBUTES();
	        SECURITY_ATTRIBUTES pThrd = new SECURITY_ATTRIBUTES();
	        //-----------Start the extractor in a separate process----------------------------
	        STARTUPINFO        si1;
	        PROCESS_INFORMATION pi;

	        si1  = new STARTUPINFO();
	        pi   = new PROCESS_INFORMATION();
	        // Neither handle is inheritable; the command runs through cmd.exe /c from the system
	        // directory with the root folder as working directory, and the form does not wait for
	        // it.
	        pSec.bInheritHandle  = false;
	        pThrd.bInheritHandle = false;

	        // 134217728 = CREATE_NO_WINDOW
	        final boolean     bCreate = Kernel32.CreateProcess(
	                    new StringBuffer().append(System.getProperty("com.ms.sysdir"))
	                    .append(File.separator)
	                    .append("cmd.exe")
	                    .toString(),
	            new StringBuffer().append("/c ")
	                    .append(sCommand)
	                    .toString(),
	            pSec,
	            pThrd,
	            false,
	            134217728,
	            0,
	            sRootPath,
	            si1,
	            pi);
	        // A failed start becomes an exception so the catch shows the same error box as any
	        // other failure, captioned with the XML button's label.
	        if (!bCreate) {
	            throw new Exception();
	        }
	    }
	    catch (Throwable e2) {
	        AppUIManager.showErrorBox(
	            e2,
	            AppUIManager.getCaptionText(
	                281478328287249L,
	                false));
	    }
	}
}
