/*
 * Builds a three-page tab control for editing a database extraction setup: an ODBC connection
 * page, a page of log, XML, output and encoding settings, and an ordered list of classes to
 * extract. The outer control owns the shared state: the connection helper `_JDBC`, the info
 * objects `_oODBCInfo` and `_oSystemInfo`, the class vector `vClasses` and the name-to-class map
 * `htClasses`. Each page reaches that state through its `tabControl` back reference. `fillInfos`
 * pushes loaded data into the pages. Page event handlers write user edits back into the info
 * objects, and the class page keeps the vector, its two maps and the list view aligned by index.
 */
package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.ext.extr.AppExtrClassFilterInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.rep.ext.extr.AppExtrODBCInfo;
import com.hp.ifc.rep.ext.extr.AppExtrSystemInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.SaveFileDialog;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.HashTable;

import java.util.Vector;

public class AppExtDBTabControl extends TabControl {
	
	/**
	 * Page width used by the nested pages to size and place their controls; it must be assigned
	 * before the pages are built.
	 */
	int PAGEWIDTH;

	private int PAGEHEIGTH;

	/**
	 * The three pages are created once in the constructor and kept so that `fillInfos`, `clear`
	 * and `setEnabled` can forward to each of them.
	 */
	final ODBCPage tODBC;
	final SystemPage tSystem;
	final ClassesPage tClasses;

	public static int DB_OTHER = 0;

	public static int ORACLE = 1;

	public static int SQLSERVER = 2;

	public static int ACCESS = 3;

	/**
	 * Connection values cached by the ODBC page handlers as the user types; they reach
	 * `_oODBCInfo` only when the page is left or the connection is tested.
	 */
	protected String sDSN;

	String sUser;

	String sPassword;

	String sScheme;

	private int prevDataSrc;

	// --------- DATA -------------
	
	protected AppExtrJDBC _JDBC = new AppExtrJDBC();
	
	protected AppExtrSystemInfo _oSystemInfo = new AppExtrSystemInfo();

	protected AppExtrODBCInfo _oODBCInfo = new AppExtrODBCInfo();
	
	/**
	 * Extraction classes in display order: the element at position i matches the list view row i
	 * on the classes page.
	 */
	protected Vector vClasses = new Vector();
	// hashtable used when filling the classes listview
	// it maps key: class name to value: AppExtrClassInfo
	protected HashTable htClasses = new HashTable();
	protected static final int NAME_COL = 0;

	protected static final int SOURCE_COL = 1;

	protected static final int PARENT_COL = 2;

	protected static final int FILTER_COL = 3;

	protected static final int BLOCKED_COL = 4;

	public static final String REVISION = "$Revision: 27 $";


	/**
	 * The size fields are assigned before any page is built, because the page constructors read
	 * `PAGEWIDTH` for layout. `_JDBC` is already initialised by its field initializer when
	 * `ODBCPage` fills its DSN list.
	 */
	public AppExtDBTabControl(int pageWidth, int pageHeight) {
		super();
		PAGEWIDTH = pageWidth;
		PAGEHEIGTH = pageHeight;

		this.setSize(PAGEWIDTH, PAGEHEIGTH);

		tODBC = new ODBCPage(this);
		tSystem = new SystemPage(this);
		tClasses = new ClassesPage(this);
		this.setNewControls(new Control[] { tODBC, tSystem, tClasses });
	}

	public String getXmlFileName() {
		return _oSystemInfo.getXmlFile();	
	}

	/**
	 * Any argument may be null, and that section is then left as it is. If one page throws, the
	 * exception is logged and the remaining sections are not filled.
	 */
	public void fillInfos(AppExtrODBCInfo oODBCInfo, AppExtrSystemInfo oSystemInfo, Vector vClassesInfo) {
		try {
			if (oODBCInfo != null) {
				_oODBCInfo = oODBCInfo;
				tODBC.fillODBCinfo();
			}
			if (oSystemInfo != null) {
				_oSystemInfo = oSystemInfo;
				tSystem.fillSystemInfo();
			}
			if (vClassesInfo != null) {
				vClasses = vClassesInfo;
				// With `bInitDone` false, rows added during the fill are not selected; setting it
				// true afterwards makes rows added later by the user come up selected.
				tClasses.bInitDone = false;
				tClasses.fillClassesListBox();
				tClasses.bInitDone = true;
			}
		} catch (Exception e) {
			AppLog.log(e);
		}

	}

	/**
	 * @return string containing the log files path & name 
	 */
	public String getLogFileName() {
		return _oSystemInfo.getLogFile();
	}

	/**
	 * Drops the database connection before the control itself is released.
	 */
	public void dispose() {
		_JDBC.disconnect();
		super.dispose();
	}
	public void clear() {
		tODBC.clear();
		tSystem.clear();
		tClasses.clear();
	}
	/**
	 * Forwards the flag to each page so that each page can also grey its own edit fields.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	
		tODBC.setEnabled(enabled);
		tSystem.setEnabled(enabled);
		tClasses.setEnabled(enabled);
	}
	
	// ------------------------------------------------------
	// ------------------------------------------------------
	//
	// ODBCPage
	//
	// ------------------------------------------------------
	// ------------------------------------------------------
	final static class ODBCPage extends TabPage {
		/**
		 * Connection settings page. The DSN combo is filled from `_JDBC` when the page is built.
		 * Selecting an entry strips the text after the name and reloads the fields, and leaving
		 * the page pushes the cached values into `_oODBCInfo` and `_JDBC`.
		 */
		private final AppStaticText lDSN;

		private ComboBox cbDSN;

		private final AppStaticText stDefaultText;

		private final AppStaticText lUser;

		private Edit eUser;

		private final AppStaticText lPasswd;

		private Edit ePasswd;

		private final AppStaticText lScheme;

		private Edit eScheme;

		private AppButton bTestConnection;

		final AppExtDBTabControl tabControl;
		ODBCPage(AppExtDBTabControl _tabControl) {
			tabControl = _tabControl;
			lDSN = new AppStaticText();
			cbDSN = new ComboBox();
			stDefaultText = new AppStaticText();
			lUser = new AppStaticText();
			eUser = new Edit();
			lPasswd = new AppStaticText();
			ePasswd = new Edit();
			lScheme = new AppStaticText();
			eScheme = new Edit();
			bTestConnection = new AppButton();

			lDSN.setText(AppUIManager.getLabelText(281478328287236L) + ":");
			lDSN.setLocation(20, 20);
			lDSN.setWidth(150);

			// Sorted, so `fillODBCinfo` matches against items in alphabetical order.
			cbDSN.setStyle(2);
			cbDSN.setSorted(true);
			cbDSN.setLocation(180, 20);
			cbDSN.setWidth(250);
			cbDSN.setAnchor(5);

			cbDSN.addOnSelectedIndexChanged(new EventHandler(
					this,
					"onDSNSelectedIndexChanged"));

			// Placeholder text laid over the combo until a DSN is chosen. It is offset a few
			// pixels into the box and made 25 pixels narrower so the drop-down arrow stays
			// visible, and it is given the combo's background colour.
			stDefaultText.setText(
					"<" + AppUIManager.getLabelText(281478328287237L) + ">");
			stDefaultText.setLocation(cbDSN.getLocation().x + 2, cbDSN
					.getLocation().y + 3);
			stDefaultText.setWidth(cbDSN.getWidth() - 25);
			stDefaultText.setHeight(16);
			stDefaultText.setBackColor(cbDSN.getBackColor());
			stDefaultText.setEnabled(false);

			lUser.setText(AppUIManager.getLabelText(281478328287238L) + ":");
			lUser.setLocation(20, lDSN.getBottom() + 5);
			lUser.setWidth(150);

			eUser.setLocation(180, lDSN.getBottom() + 5);
			eUser.setWidth(250);
			eUser.addOnTextChanged(new EventHandler(this, "onUserTextChanged"));

			lPasswd.setText(AppUIManager.getLabelText(281478328287239L) + ":");
			lPasswd.setLocation(20, lUser.getBottom() + 5);
			lPasswd.setWidth(150);

			ePasswd.setLocation(180, lUser.getBottom() + 5);
			ePasswd.setWidth(250);
			ePasswd.setPasswordChar('*');
			ePasswd.addOnTextChanged(new EventHandler(
					this,
					"onPasswordTextChanged"));

			// Scheme row is built hidden, and `clearTexts` hides it again.
			lScheme.setText("Scheme:");
			lScheme.setLocation(20, lPasswd.getBottom() + 5);
			lScheme.setWidth(150);
			lScheme.setVisible(false);

			eScheme.setLocation(180, lPasswd.getBottom() + 5);
			eScheme.setWidth(250);
			eScheme.setVisible(false);

			bTestConnection.setLocation(500, 60);
			bTestConnection.setWidth(90);

			bTestConnection.setText(AppUIManager.getLabelText(4814012428L));
			bTestConnection.addOnClick(new EventHandler(
					this,
					"onTestConnectionClick"));

			// Leaving the page is the point at which the typed connection values are committed to
			// the info object and the JDBC helper.
			addOnLeave(new EventHandler(this, "getODBCinfo"));
			this.setNewControls(
					new Control[] {
							lDSN,
							stDefaultText,
							cbDSN,
							lUser,
							eUser,
							lPasswd,
							ePasswd,
							lScheme,
							eScheme,
							bTestConnection });
			// Runs last, after all controls exist, so the combo is populated when the page first
			// shows.
			tabControl._JDBC.fillDSNList(cbDSN);
		}
		/**
		 * Keeps only the text before the bracket, minus the separating space. For example, "Sales
		 * (SQL Server)" gives indexOf("(") = 6, so substring(0, 5) = "Sales". The system page is
		 * then emptied, so settings loaded for another source are not kept with the new one.
		 */
		private void onDSNSelectedIndexChanged(Object sender, Event e) {
			if (cbDSN.getSelectedIndex() != -1) {
				tabControl.sDSN = (String) cbDSN.getSelectedItem();
				tabControl.sDSN = tabControl.sDSN.substring(
						0,
						tabControl.sDSN.indexOf("(") - 1);
				if (stDefaultText.getVisible())
					stDefaultText.setVisible(false);
				tabControl._oODBCInfo.setDSN(tabControl.sDSN);
				fillODBCinfo();
				tabControl.tSystem.emptySystemInfo();
			}
			clearTexts();
		} //end onDSNSelectedIndexChanged()

		private void getODBCinfo(Object sender, Event e) {
			tabControl._oODBCInfo.setDSN(tabControl.sDSN);
			tabControl._oODBCInfo.setUser(tabControl.sUser);
			tabControl._oODBCInfo.setPassword(tabControl.sPassword);
			tabControl._oODBCInfo.setScheme(tabControl.sScheme);

			tabControl._JDBC.setODBCInfo(tabControl._oODBCInfo);
		} //end getODBCinfo

		protected void clearTexts() {
			eUser.setText("");
			ePasswd.setText("");
			eScheme.setText("");
			eScheme.setVisible(false);
			lScheme.setVisible(false);
		} // end clearTexts()

		/**
		 * Shows the wait cursor while `_JDBC.connect()` runs and restores the previous cursor in
		 * `finally`, even if connecting throws. It returns false both when connect reports failure
		 * and when it throws; only the thrown case shows an error box naming the DSN and the
		 * exception message.
		 */
		protected boolean connectionSucceeds() {
			Cursor oldCursor = AppCursor.getCurrent();
			boolean bRet = false;
			Cursor.WAIT.setCurrent();
			try {
				if (tabControl._JDBC.connect()) {
					bRet = true;
				}
			} catch (Throwable throwable) {
				String sError = AppUtilities.replace(AppUIManager
						.getMessageText(4816699399L), "%1", tabControl.sDSN, true);
				MessageBox.show(sError + "\r\n\r\n" + throwable.getMessage(),
						AppUIManager.getCaptionText(281478323634177L, false),
						16);
			} finally {
				AppCursor.setCurrent(oldCursor);
			}
			return bRet;
		} // end connectionSucceeds()

		/**
		 * Selects the first combo item, in sorted order, whose text begins with the stored DSN,
		 * then copies user, password and scheme into the edits. When no item matches, a message is
		 * shown and the edits are left unchanged.
		 */
		protected void fillODBCinfo() {
			tabControl._JDBC.setODBCInfo(tabControl._oODBCInfo);
			String DSN = tabControl._oODBCInfo.getDSN();
			Object[] Items = cbDSN.getItems();
			int iIndex = -1;
			for (int i = 0; i < Items.length; i++) {
				if (((String) Items[i]).startsWith(DSN)) {
					iIndex = i;
					break;
				}
			}
			if (iIndex == -1) {
				MessageBox.show(
						"No DNS in configuration file",
						AppUIManager.getCaptionText(281478323634177L, false),
						32);
			} else {
				cbDSN.setSelectedIndex(iIndex);
				eUser.setText(tabControl._oODBCInfo.getUser());
				ePasswd.setText(tabControl._oODBCInfo.getPassword());
				eScheme.setText(tabControl._oODBCInfo.getScheme());
			}

		} //end fillODBCinfo()

		/**
		 * Index -1 deselects the combo, then the text fields are emptied.
		 */
		protected void clear() {
			cbDSN.setSelectedIndex(-1);
			clearTexts();
		} // end clear()

		/**
		 * Commits the cached values the same way leaving the page does, so the test uses what is
		 * currently typed. A success message appears only when `connectionSucceeds` returns true,
		 * and failures report themselves inside it.
		 */
		private void onTestConnectionClick(Object sender, Event e) {
			tabControl._oODBCInfo.setDSN(tabControl.sDSN);
			tabControl._oODBCInfo.setUser(tabControl.sUser);
			tabControl._oODBCInfo.setPassword(tabControl.sPassword);
			tabControl._oODBCInfo.setScheme(tabControl.sScheme);

			tabControl._JDBC.setODBCInfo(tabControl._oODBCInfo);
			if (connectionSucceeds()) {
				AppUIManager.showMessageBox(
						4816699398L,
						281478323634177L,
						0);
			}
		} //end onTestConnectionClick()

		private void onUserTextChanged(Object sender, Event e) {
			// Stored trimmed, so leading or trailing blanks never reach the connection info.
			tabControl.sUser = eUser.getText().trim();
		} // end onUserTextChanged()

		private void onPasswordTextChanged(Object sender, Event e) {
			tabControl.sPassword = ePasswd.getText().trim();
		} // end onPasswordTextChanged()

		/**
		 * Edits get the window colour when enabled and the control colour when disabled, so a
		 * locked page looks grey and not just read-only.
		 */
		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			
			Color enableColor;
			enableColor = enabled ? Color.WINDOW : Color.CONTROL;

			lDSN.setEnabled(enabled);
			cbDSN.setEnabled(enabled);
			cbDSN.setBackColor(enableColor);
			lUser.setEnabled(enabled);
			eUser.setEnabled(enabled);
			eUser.setBackColor(enableColor);
			lPasswd.setEnabled(enabled);
			ePasswd.setEnabled(enabled);
			ePasswd.setBackColor(enableColor);
			bTestConnection.setEnabled(enabled);
		
		} //end setEnabled()

		/**
		 * Tab caption, read from the dictionary each time it is asked for.
		 */
		public String getText() {
			return new StringBuffer().append(
					AppDictionary.getInstance().getLabelText(281478328287240L))
					.append("")
					.toString();
		}
	}

	// ------------------------------------------------------
	// ------------------------------------------------------
	//
	// SystemPage class
	//
	// ------------------------------------------------------
	// ------------------------------------------------------
	final static class SystemPage extends TabPage {
		/**
		 * Root for the default browse folders; the config, xml and log subfolders below are built
		 * from it.
		 */
		private final String exchangeRootFolder = new StringBuffer().append(AppSystem.getRootFolder()).append("data_exchange\\").toString();

		private final String iniFolder = new StringBuffer().append(exchangeRootFolder).append("config\\").toString();

		private final String xmlFolder = new StringBuffer().append(exchangeRootFolder).append("xml\\").toString();

		private final String logFolder = new StringBuffer().append(exchangeRootFolder).append("log\\").toString();

		private final String defaultLogExt = "*.log";

		private final String defaultXmlExt = "*.xml";

		private final String logFilter = "Log files|*.log|All files|*.*";

		private final String xmlFilter = "XML files|*.xml|All files|*.*";

		private AppChooseFileField cfLogFile;

		private AppChooseFileField cfXMLFile;

		private AppStaticText lAppName;

		private Edit eAppName;

		private final CheckBox cbOutputToScreen;

		private final CheckBox cbEncoding;

		private Edit eEncoding;
		final AppExtDBTabControl tabControl;

		private void onEncodingCheckStateChanged(Object sender, Event e) {
			setEncodingEnabled(cbEncoding.getChecked());
		} // end onEncodingCheckStateChanged ()

		private void onOutputCheckStateChanged(Object sender, Event e) {
			tabControl._oSystemInfo.setOutputToScreen(cbOutputToScreen.getChecked());
		} // end onOutputCheckStateChanged ()

		private void onXMLFileChanged(Object sender, Event e) {
			tabControl._oSystemInfo.setXmlFile(cfXMLFile.getFileName());
		} // end onXMLFileChanged ()
		

		
		/**
		 * The application name is only editable while XML output is checked; the constructor
		 * starts it disabled.
		 */
		public void setXMLEnabled(boolean enabled) {
			lAppName.setEnabled(enabled);
			eAppName.setEnabled(enabled);
			eAppName.setBackColor(enabled ? Color.WINDOW : Color.CONTROL);
		} // end SetXMLEnabled()

		/**
		 * Controls are stacked 30 pixels apart starting at y = 20: log file, XML file, application
		 * name, output-to-screen, then encoding.
		 */
		SystemPage(AppExtDBTabControl _tabControl) {
			tabControl = _tabControl;
			cfLogFile = new AppChooseFileField(this,
					AppUIManager.getLabelText(281478328287241L) + ":");

			cfXMLFile = new AppChooseFileField(
					this,
					AppUIManager.getLabelText(281478328287242L)+ ":");

			lAppName = new AppStaticText(AppUIManager.getLabelText(281478328287243L) + ":");
			eAppName = new Edit();

			cbOutputToScreen = new CheckBox();

			cbEncoding = new CheckBox();
			eEncoding = new Edit();

			final int x = 10;
			int y = 20;

			cfLogFile.setLocation(x, y);
			cfLogFile.setWidth(tabControl.PAGEWIDTH);
			cfLogFile.setDefaultExt(defaultLogExt);
			cfLogFile.setFilter(logFilter);
			cfLogFile.setInitialDir(logFolder);
			cfLogFile.addOnCheckStateChanged(new EventHandler(
					this,
					"onLogCheckChanged"));
			cfLogFile.addOnTextChanged(new EventHandler(
					this,
					"onLogFileChanged"));
			y += 30;
			cfXMLFile.setLocation(x, y);
			cfXMLFile.setWidth(tabControl.PAGEWIDTH);
			cfXMLFile.setDefaultExt(defaultXmlExt);
			cfXMLFile.setFilter(xmlFilter);
			cfXMLFile.setInitialDir(xmlFolder);
			cfXMLFile.addOnCheckStateChanged(new EventHandler(
					this,
					"onXMLCheckChanged"));
			cfXMLFile.addOnTextChanged(new EventHandler(
					this,
					"onXMLFileChanged"));
			setXMLEnabled(false);
			y += 30;
			// XMLApplicationName
			lAppName.setLocation(x + 20, y);
			lAppName.setWidth(131);
			// The name edit starts right of the label's right edge plus the same 10-pixel margin.
			eAppName.setLocation(x + lAppName.getRight(), y);
			eAppName.setWidth(tabControl.PAGEWIDTH - 285);
			eAppName.addOnTextChanged(new EventHandler(
					this,
					"onApplicationNameChanged"));
			y += 30;

			cbOutputToScreen.setText(AppUIManager.getLabelText(281478328287244L));
			cbOutputToScreen.setLocation(x, y);
			cbOutputToScreen.setWidth(160);
			cbOutputToScreen.addOnCheckStateChanged(new EventHandler(
					this,
					"onOutputCheckStateChanged"));
			y += 30;

			cbEncoding.setText(AppUIManager.getLabelText(281478328287245L) + ":");
			cbEncoding.setLocation(x, y);
			cbEncoding.setWidth(160);
			cbEncoding.addOnCheckStateChanged(new EventHandler(
					this,
					"onEncodingCheckStateChanged"));

			eEncoding.setLocation(x + cbEncoding.getWidth(), y);
			eEncoding.setWidth(150);
			eEncoding.addOnTextChanged(new EventHandler(
					this,
					"onEncodingChanged"));

			// The encoding edit starts disabled. This call also writes `encodingUsed` = false into
			// the system info.
			setEncodingEnabled(false);

			this.setNewControls(
					new Control[] {
							cfLogFile,
							cfXMLFile,
							lAppName,
							eAppName,
							cbOutputToScreen,
							cbEncoding,
							eEncoding });

			// Applies the flags held by the current `_oSystemInfo` to the check boxes; file names
			// and texts are only filled later by `fillSystemInfo`.
			init();
		}

		/**
		 * True only when XML output is checked and a non-empty, trimmed file name is entered.
		 */
		public boolean getXMLenabled() {
			return cfXMLFile.getChecked()
					&& cfXMLFile.getFileName() != null
					&& cfXMLFile.getFileName().length() > 0;
		} // end getXMLenabled()

		/**
		 * Reads the cached checked state, which the field updates in its own handler; that handler
		 * is registered in the field's constructor, before this one.
		 */
		private void onXMLCheckChanged(Object sender, Event e) {
			setXMLEnabled(cfXMLFile.getChecked());
			tabControl._oSystemInfo.setCreateXML(cfXMLFile.getChecked());
		} // end onXMLCheckChanged()

		/**
		 * Lets outside code listen to edits of the XML file name without exposing the field.
		 */
		public void addOnXMLTextChanged(EventHandler handler) {
			cfXMLFile.addOnTextChanged(handler);
		} // end AddOnXMLTextChanged()

		private void onEncodingChanged(Object sender, Event e) {
			tabControl._oSystemInfo.setEncoding(eEncoding.getText().trim());
		} // end onEncodingChanged()

		private void onLogFileChanged(Object sender, Event e) {
			tabControl._oSystemInfo.setLogFile(cfLogFile.getFileName());
		} // end onLogFileChanged ()
		
		/**
		 * Copies every setting from the info object into the controls. Setting the boxes and texts
		 * can fire this page's change handlers, which write the same values back.
		 */
		protected void fillSystemInfo() {
			cfLogFile.setChecked(tabControl._oSystemInfo.getCreateLog());
			cfLogFile.setFileName(tabControl._oSystemInfo.getLogFile());
			cfXMLFile.setChecked(tabControl._oSystemInfo.getCreateXML());
			cfXMLFile.setFileName(tabControl._oSystemInfo.getXmlFile());
			eAppName.setText(tabControl._oSystemInfo.getXmlApplicationName());
			cbOutputToScreen.setChecked(tabControl._oSystemInfo.getOutputToScreen());
			cbEncoding.setChecked(tabControl._oSystemInfo.getEncodingUsed());
			eEncoding.setText(tabControl._oSystemInfo.getEncoding());
		} // end fillSystemInfo()

		protected void clear() {
			cfLogFile.clear();
			cfXMLFile.clear();
			eAppName.setText("");
			cbOutputToScreen.setChecked(false);
			cbEncoding.setChecked(false);
			eEncoding.setText("");
		} // end Clear()

		private void init() {
			cfLogFile.setChecked(tabControl._oSystemInfo.getCreateLog());
			cfXMLFile.setChecked(tabControl._oSystemInfo.getCreateXML());
			cbOutputToScreen.setChecked(tabControl._oSystemInfo.getOutputToScreen());
			cbEncoding.setChecked(tabControl._oSystemInfo.getEncodingUsed());
		} // end init()

		public void addOnXMLCheckStateChanged(EventHandler handler) {
			cfXMLFile.addOnCheckStateChanged(handler);
		} // end addOnXMLCheckStateChanged()

		private void onApplicationNameChanged(Object sender, Event e) {
			tabControl._oSystemInfo.setXmlApplicationName(eAppName.getText().trim());
		} // end onApplicationNameChanged()

		private void onLogCheckChanged(Object sender, Event e) {
			tabControl._oSystemInfo.setCreateLog(cfLogFile.getChecked());
		} // end onLogCheckChanged()
		/**
		 * Enables or disables the encoding edit and records the same flag as `encodingUsed` in the
		 * system info.
		 */
		public void setEncodingEnabled(boolean enabled) {
			tabControl._oSystemInfo.setEncodingUsed(enabled);
			eEncoding.setEnabled(enabled);
			eEncoding.setBackColor(enabled ? Color.WINDOW : Color.CONTROL);
		} // end setEncodingEnabled()

		/**
		 * Used when another DSN is chosen; unlike `clear`, it sets texts to null.
		 */
		protected void emptySystemInfo() {
			cfLogFile.setChecked(false);
			cfLogFile.setFileName(null);
			cfXMLFile.setChecked(false);
			cfXMLFile.setFileName(null);
			eAppName.setText(null);
			cbOutputToScreen.setChecked(false);
			cbEncoding.setChecked(false);
			eEncoding.setText(null);
		}

		public String getText() {
			return new StringBuffer().append(AppDictionary.getInstance().getLabelText(281478328287246L)).append("").toString();
		} //end getText()

		/**
		 * Composite row of a check box, a file-name edit and a browse button. Checking the box
		 * enables the edit and browse button, and the chosen name is read back trimmed.
		 */
		final static class AppChooseFileField extends Control {

			private final CheckBox cbCreateFile;

			private final Edit eFile;

			private final AppButton bBrowse;

			private String _defaultExt = "*.*";

			private String _fileFilter = "All files|*.*";

			private String _initialFolder;

			/**
			 * Checked state cached by `onCheckStateChanged`; `getChecked` returns this and not the
			 * check box itself.
			 */
			private boolean _bChecked;
			final SystemPage systemPage;
			public void setFileName(String fileName) {
				eFile.setText(fileName);
			}
			public boolean getChecked() {
				return _bChecked;
			} // end getChecked ()

			public void setChecked(boolean checked) {
				cbCreateFile.setChecked(checked);
			} // end setChecked()

			/**
			 * Keeps the cache in step with the box and enables or disables the edit and browse
			 * button to match.
			 */
			private void onCheckStateChanged(Object sender, Event e) {
				_bChecked = cbCreateFile.getChecked();
				setEnabled(_bChecked);
			} // end onCheckStateChanged()

			public AppChooseFileField(SystemPage _tab, String caption) {
				systemPage = _tab;
				cbCreateFile = new CheckBox();
				eFile = new Edit();
				bBrowse = AppUIManager.createAppButton(1000007L, "...");
				// Row is 40 pixels narrower than the page and 30 pixels high. The edit fills the
				// width left after the 160-pixel check box and 85 pixels kept for the browse
				// button and gap.
				this.setClientSize(_tab.tabControl.PAGEWIDTH - 40, 30);
				this.setTabStop(false);

				cbCreateFile.setText(caption);
				cbCreateFile.setLocation(0, 0);
				cbCreateFile.setWidth(160);
				cbCreateFile.addOnCheckStateChanged(new EventHandler(
						this,
						"onCheckStateChanged"));

				eFile.setLocation(cbCreateFile.getRight(), 0);
				eFile.setWidth(this.getClientSize().x - cbCreateFile.getWidth() - 85);

				bBrowse.setLocation(eFile.getRight() + 10, 0);
				bBrowse.addOnClick(new EventHandler(this, "onBrowseClick"));

				// Starts disabled, matching the unchecked box.
				setEnabled(false);

				this
						.setNewControls(new Control[] {
								cbCreateFile,
								eFile,
								bBrowse });
			} // end constructor

			public void addOnTextChanged(EventHandler handler) {
				eFile.addOnTextChanged(handler);
			} // end addOnTextChanged()

			public void setFilter(String filter) {
				_fileFilter = filter;
			} // end setFilter()

			public void addOnCheckStateChanged(EventHandler handler) {
				cbCreateFile.addOnCheckStateChanged(handler);
			} // end addOnCheckStateChanged()

			public void setInitialDir(String dir) {
				_initialFolder = dir;
			} // end setInitialDir()

			/**
			 * Opens a save dialog at the remembered folder. On OK, a file that does not exist yet
			 * is created, and the process's current directory becomes the start folder for the
			 * next browse, since the dialog is told not to restore it. Setting the edit text fires
			 * the text-changed handlers, which store the name in the system info.
			 */
			private void onBrowseClick(Object sender, Event e) {
				SaveFileDialog dialog = new SaveFileDialog();
				dialog.setDefaultExt(_defaultExt);
				dialog.setDereferenceLinks(true);
				dialog.setFilter(_fileFilter);
				dialog.setFilterIndex(0);
				dialog.setInitialDir(_initialFolder);
				dialog.setOverwritePrompt(false);
				dialog.setRestoreDirectory(false);
				// 1 = OK
				if (dialog.showDialog() == 1) {
					String filename = dialog.getFileName();
					if (!File.exists(filename)) {
						File.create(filename);
					}
					_initialFolder = File.getCurrentDirectory();
					eFile.setText(filename.trim());
				}
				dialog.dispose();
				dialog = null;
			} // end onBrowseClick ()

			protected void clear() {
				cbCreateFile.setChecked(false);
				eFile.setText("");
			}// end clear()
			/**
			 * Only the edit and browse button are switched; the check box stays usable so the user
			 * can turn the field back on.
			 */
			public void setEnabled(boolean enabled) {
				eFile.setEnabled(enabled);
				eFile.setBackColor(enabled ? Color.WINDOW : Color.CONTROL);
				bBrowse.setEnabled(enabled);
			} // end setEnabled ()

			public void setDefaultExt(String ext) {
				_defaultExt = ext;
			}

			public String getFileName() {
				return eFile.getText().trim();
			}
		} // end AppChooseFileField

	}

	/**
	 * Class list page. `vClasses`, the list rows and each class's sort order are kept
	 * index-aligned. `htClasses` maps class names to class info, and `htClassIdAndName` maps class
	 * IDs to names so the Parent column can show a name.
	 */
	final static class ClassesPage extends TabPage {
		private final AppListView lvClasses;
		private final HashTable htClassIdAndName = new HashTable();
		private final AppButton bUp;

		private final AppButton bDown;

		private final AppButton bAdd;

		private final AppButton bModify;

		private final AppButton bRemove;
		/**
		 * When true, rows added by `addClassToList` are selected; the fill code turns it off while
		 * rebuilding.
		 */
		protected boolean bInitDone;
		/**
		 * Index of the single selected row, or -1 when zero or several rows are selected.
		 */
		private int selectedExtrClassIndex = -1;

		final AppExtDBTabControl tabControl;
		ClassesPage(AppExtDBTabControl _tabControl) {
			tabControl = _tabControl;
			lvClasses = new AppListView(1);

			bUp = new AppButton();
			bDown = new AppButton();
			bAdd = AppUIManager.createAppButton(1000036L, "...");
			bModify = AppUIManager.createAppButton(2245L, "...");
			bRemove = AppUIManager.createAppButton(1000037L);

			lvClasses.setLocation(5, 23);
			lvClasses.setWidth(190);
			lvClasses.setHeight(150);
			lvClasses.setAnchor(13);
			lvClasses.setHeaderStyle(1);
			lvClasses.setMultiSelect(false);
			lvClasses.setFullRowSelect(true);

			int y = lvClasses.getBottom() + 5;
			int DeltaButt = 90;
			bUp.setLocation(5, y);
			bUp.setWidth(DeltaButt);
			bUp.setTextFormat(1);
			bUp.setText(AppUIManager.getLabelText(1000032L));
			bUp.addOnClick(new EventHandler(this, "onMoveUpClick"));

			bDown.setLocation(bUp.getRight() + 10, y);
			bDown.setWidth(DeltaButt);
			bDown.setTextFormat(1);
			bDown.setText(AppUIManager.getLabelText(1000033L));
			bDown.addOnClick(new EventHandler(this, "onMoveDownClick"));

			int DeltaRight = 75;
			// The three right-hand buttons sit 75 pixels apart, ending 15 pixels before the page
			// edge. For PAGEWIDTH 620 they land at x = 380, 455 and 530.
			bAdd.setLocation(tabControl.PAGEWIDTH - 3 * DeltaRight - 15, y);
			bAdd.addOnClick(new EventHandler(this, "onClassAddClick"));
			bAdd.setEnabled(true);

			EventHandler editClick = new EventHandler(this, "onClassOpenClick");

			bModify.setLocation(tabControl.PAGEWIDTH - 2 * DeltaRight - 15, y);
			bModify.addOnClick(editClick);
			bModify.setEnabled(false);

			bRemove.setLocation(tabControl.PAGEWIDTH - 1 * DeltaRight - 15, y);
			bRemove.addOnClick(new EventHandler(this, "onClassRemoveClick"));
			bRemove.setEnabled(false);

			// Column widths come from tenths of the usable width. For PAGEWIDTH 620, w = 60,
			// giving 180, 180, 60, 120 and 60, which adds up to 10w. Each row's sub-items are
			// filled in the order sources, parent, filter, blocked, matching column indexes 1 to
			// 4.
			int w = (tabControl.PAGEWIDTH - 20) / 10;
			lvClasses.insertColumn(NAME_COL,
					AppUIManager.getLabelText(20L),
					w * 3,
					0);
			lvClasses.insertColumn(SOURCE_COL,
					AppUIManager.getLabelText(281478327435282L),
					w * 3,
					0);
			lvClasses.insertColumn(FILTER_COL,
					AppUIManager.getLabelText(281478327435306L),
					w,
					0);
			lvClasses.insertColumn(PARENT_COL,
					AppUIManager.getLabelText(281478328287247L),
					w * 2,
					0);
			lvClasses.insertColumn(BLOCKED_COL,
					AppUIManager.getLabelText(281479617249281L),
					w,
					0);
			lvClasses.addOnItemActivate(new EventHandler(
					this,
					"checkButtonsHandler"));

			// Double-click opens the same editor as the Modify button.
			lvClasses.addOnDoubleClick(editClick);
			this.setNewControls(new Control[] {
					lvClasses,
					bUp,
					bDown,
					bAdd,
					bModify,
					bRemove });
			checkButtons();
		} //end constructor

		/**
		 * Modify and Remove need exactly one selected row. Up needs a row above it and Down a row
		 * below it; for example, with 3 rows and row 2 selected, Up is enabled and Down is not.
		 */
		private void checkButtons() {
			ListItem[] item = lvClasses.getSelectedItems();
			boolean bEnabled = item != null && item.length == 1;

			selectedExtrClassIndex = bEnabled ? lvClasses.getSelectedItems()[0]
					.getIndex() : -1;
			bModify.setEnabled(bEnabled);
			bRemove.setEnabled(bEnabled);
			bUp.setEnabled(selectedExtrClassIndex > 0);
			bDown.setEnabled(selectedExtrClassIndex > -1
					&& selectedExtrClassIndex < lvClasses.getItemCount() - 1);
		} //end checkButtons()

		/**
		 * With `index` > -1 the row at that position is replaced in place, otherwise a new row is
		 * appended. A sort order of -1 is first set to the current row count, for example 4 when
		 * four rows already exist. The class is stored in `htClasses` under its name, so a later
		 * class with the same name replaces it there. Exceptions are logged, not rethrown.
		 */
		protected void addClassToList(
				AppExtrClassInfo extrClassInfo,
				int index,
				boolean bAddToParentMap) {
			try {
				if (extrClassInfo.getSortOrder() == -1) {
					extrClassInfo.setSortOrder(lvClasses.getItemCount());
				}

				ListItem item = new ListItem(extrClassInfo.getName());
				item.setSubItems(new String[] {
						getSourcesString(extrClassInfo.getSources()),
						getParentName(extrClassInfo.getParentID()),
						getFilterYesNo(extrClassInfo.getFilters()),
						getBlockedYesNo(extrClassInfo.isBlocked()) });
				item.setSelected(bInitDone);
				if (index > -1) {
					ListItem oldItems[] = lvClasses.getItems();
					oldItems[index] = item;
					lvClasses.setItems(oldItems);
				} else {
					lvClasses.addItem(item);
				}
				tabControl.htClasses.setValue(extrClassInfo.getName(), extrClassInfo);
				if (bAddToParentMap)
					htClassIdAndName.setValue(extrClassInfo.getID(), extrClassInfo
							.getName());
			} catch (Exception e) {
				AppLog.log(e);
			}
		} // end addClassToList()

		private void onMoveUpClick(Object sender, Event e) {
			move(-1);
			checkButtons();
		} // end onClassMoveUpClick()

		private String getBlockedYesNo(boolean isBlocked) {
			if (isBlocked)
				return AppUIManager.getLabelText(1116405761L); //Yes
			else
				return AppUIManager.getLabelText(1116405762L); //No
		}

		/**
		 * Swaps the selected class with its neighbour at `offset` in `vClasses` and swaps their
		 * sort orders. It then selects the row at the target position and rebuilds the list, which
		 * keeps the selection by index. For example, with row 2 selected and offset -1, the
		 * classes at 1 and 2 swap, their sort orders become 2 and 1, and row 1 is selected
		 * afterwards. Any error is shown in an error box, and the saved cursor is restored in
		 * `finally`.
		 */
		private void move(int offset) {
			Cursor currentCursor = AppCursor.getCurrent();

			try {
				Cursor.WAIT.setCurrent();

				ListItem[] items = lvClasses.getSelectedItems();

				if (items.length == 1) {
					ListItem item = items[0];
					int oldindex = item.getIndex();
					int newIndex = oldindex + offset;

					// first change info in vClasses
					AppExtrClassInfo eciX = (AppExtrClassInfo) tabControl.vClasses
							.elementAt(oldindex);
					AppExtrClassInfo eciY = (AppExtrClassInfo) tabControl.vClasses
							.elementAt(newIndex);
					boolean bSetOrder = oldindex != eciX.getSortOrder()
							|| newIndex != eciY.getSortOrder();
					eciX.setSortOrder(newIndex);
					eciY.setSortOrder(oldindex);
					tabControl.vClasses.setElementAt(eciY, oldindex);
					tabControl.vClasses.setElementAt(eciX, newIndex);
					// second select the item at new position to have it displayed after remove
					lvClasses.getItem(newIndex).setSelected(true);
				}
				fillClassesListBox();
			} catch (Throwable t) {
				AppUIManager.showErrorBox(t);
			} finally {
				currentCursor.setCurrent();
			}
		} // end move

		private void onMoveDownClick(Object sender, Event e) {
			move(1);
			fillClassesListBox();
			checkButtons();
		} // end onClassMoveDownClick()

		/**
		 * Rebuilds every row from `vClasses` when the vector is not empty, keeping the single
		 * selected index if it is still in range. A class whose sort order differs from its
		 * position triggers `reorderClasses(0)`, which renumbers all of them. With an empty vector
		 * the rows are left as they are and only the buttons are refreshed.
		 */
		protected void fillClassesListBox() {
			boolean orderChanged = false;
			if (tabControl.vClasses.size() > 0) {
				lvClasses.beginUpdate();
				ListItem[] selItemsBefore = lvClasses.getSelectedItems();
				int selIndex = selItemsBefore != null && selItemsBefore.length == 1
						? selItemsBefore[0].getIndex() : -1;
				boolean bInitBefore = bInitDone;
				// Off during the rebuild so that rows are not selected one after another as they
				// are added.
				bInitDone = false;
				lvClasses.removeAllItems();
				tabControl.htClasses.removeAllValues();
				htClassIdAndName.removeAllValues();
				// loop only to initialise the htClassIdAndName
				// because  addClassToList(extrClassInfo, -1, true)
				// can add Items defined as Parrent BEFORE
				// these are added to the map
				for (int j = 0; j < tabControl.vClasses.size(); j++) {
					AppExtrClassInfo extrClassInfo = (AppExtrClassInfo) tabControl.vClasses
							.elementAt(j);
					htClassIdAndName.setValue(extrClassInfo.getID(), extrClassInfo.getName());
				}
				// then the real filling
				for (int i = 0; i < tabControl.vClasses.size(); i++) {
					AppExtrClassInfo extrClassInfo = (AppExtrClassInfo) tabControl.vClasses
							.elementAt(i);
					if (extrClassInfo.getSortOrder() != i) {
						orderChanged = true;
					}
					int idx = -1;
					addClassToList(extrClassInfo, idx, false);
				}
				bInitDone = bInitBefore;
				lvClasses.endUpdate();
				if (selIndex > -1 && selIndex < lvClasses.getItemCount())
					lvClasses.getItem(selIndex).setSelected(true);
				if (orderChanged) {
					reorderClasses(0);
				}
			}
			checkButtons();
		} // end fillClassesListBox()

		/**
		 * Joins the source names with ", ". For example, sources A and B give "A, B", and an empty
		 * array gives "".
		 */
		private String getSourcesString(AppExtrClassSourceInfo[] ecsi) {
			String sSources = "";
			int i;
			for (i = 0; i < ecsi.length; i++) {
				sSources += (i == 0 ? "" : ", ") + ecsi[i].getAliasOrTableString();
			}
			return sSources;
		} //end getSourcesString()

		private void checkButtonsHandler(Object sender, Event e) {

			checkButtons();

		}

		/**
		 * Looks up each row's class by the row's string, the same key used for `htClasses`
		 * throughout this page, and sets its sort order to the row position.
		 */
		private void reorderClasses(int startPos) {
			// reset the sort orders of the listed classes from startPos on to their list positions
			for (int i = startPos; i < lvClasses.getItemCount(); i++) {
				AppExtrClassInfo eci = (AppExtrClassInfo) tabControl.htClasses
						.getValue(lvClasses.getItem(i).toString());
				if (eci.getSortOrder() != i) {
					eci.setSortOrder(i);
				}
			}

		} //end reorderClasses()

		/**
		 * A working connection is required first because the class wizard is given `_JDBC`; index
		 * -1 makes `classEdit` append.
		 */
		private void onClassAddClick(Object sender, Event e) {

			if (!tabControl.tODBC.connectionSucceeds())
				return;
			classEdit(null, -1);
			checkButtons();
		} //end onClassAddClick

		protected void clear() {
			tabControl.vClasses.removeAllElements();
			lvClasses.removeAllItems();
			tabControl.htClasses.removeAllValues();
			htClassIdAndName.removeAllValues();
		} // end clear()

		/**
		 * The wizard gets a clone, so cancelling leaves the stored class untouched. With no single
		 * selection, `eci` stays null and the index -1, so the wizard opens as for a new class. If
		 * cloning fails, it is logged and no wizard is shown.
		 */
		private void onClassOpenClick(Object sender, Event e) {

			if (!tabControl.tODBC.connectionSucceeds())
				return;
			AppExtrClassInfo eci = null;
			eci = null;
			ListItem selItem = null;
			int index = -1;
			ListItem selItems[] = lvClasses.getSelectedItems();
			try {
				if (selItems.length == 1) {
					selItem = selItems[0];
					eci = (AppExtrClassInfo) ((AppExtrClassInfo) tabControl.htClasses
							.getValue(selItem.toString())).clone();
					index = selItem.getIndex();
				}
				classEdit(eci, index);
			} catch (CloneNotSupportedException cloneexc) {
				AppDebug.println(cloneexc);
			}
			checkButtons();
		} //end onClassOpenClick()

		/**
		 * Any result except cancel commits the wizard's class. When editing, the old entry is
		 * first removed from both maps and the vector, so a renamed class leaves no stale key, and
		 * the new one is inserted at the same index with its row replaced in place. A new class is
		 * appended at the end with sort order equal to the old row count. The wizard is disposed
		 * in both cases.
		 */
		private void classEdit(AppExtrClassInfo eci, int index) {
			AppExtrClassWizard cw = new AppExtrClassWizard(
					eci,
					tabControl._JDBC,
					tabControl.htClasses);

			int iresult = cw.showDialog();
			// 2 = CANCEL
			if (iresult != 2) {
				lvClasses.beginUpdate();
				int newIndex = index;
				if (index > -1) {
					ListItem selItem = lvClasses.getItem(index);
					AppExtrClassInfo oldClassInfo = (AppExtrClassInfo) tabControl.htClasses
							.getValue(selItem.toString());
					htClassIdAndName.removeValue(oldClassInfo.getID());
						tabControl.htClasses.removeValue(selItem.toString());
					tabControl.vClasses.removeElementAt(index);
				} else
					newIndex = lvClasses.getItemCount();
				AppExtrClassInfo extrClassInfo = cw.getExtrClassInfo();
				extrClassInfo.setSortOrder(newIndex);
				tabControl.vClasses.insertElementAt(extrClassInfo, newIndex);
				addClassToList(extrClassInfo, index, true);
				lvClasses.endUpdate();
			}
			cw.dispose();
			cw = null;
		} //end classEdit()

		/**
		 * After confirmation, the selected class is removed from both maps, the vector and the
		 * list. The rebuild then renumbers the sort orders. For example, removing row 1 of 3
		 * leaves a class with sort order 2 at position 1, so `reorderClasses` sets it to 1.
		 */
		private void onClassRemoveClick(Object sender, Event e) {
			int res = AppUIManager.showMessageBox(
					281478323634181L,
					AppUIManager.getLabelText(281478323634177L),
					33);
			// 1 = OK
			if (res != 1)
				return;
			try {
				ListItem[] selItems = lvClasses.getSelectedItems();
				if (selItems.length == 1) {
					ListItem item = selItems[0];
					// remove class from parent class map just to not have two entries in this map
					AppExtrClassInfo removedClassInfo = (AppExtrClassInfo) tabControl.htClasses
							.getValue(item.toString());
					htClassIdAndName.removeValue(removedClassInfo.getID());
	                    			// remove class from main map
					tabControl.htClasses.removeValue(item.toString());
					// remove class from vector
					tabControl.vClasses.removeElementAt(item.getIndex());
					// remove class from list
					lvClasses.removeItem(item.getIndex());
				}
			} catch (Exception e1) {
				AppLog.log(e1);
			}

			fillClassesListBox();
			checkButtons();
		}// end onClassRemoveClick ()

		/**
		 * No filter array, or an empty one, shows as No.
		 */
		private String getFilterYesNo(AppExtrClassFilterInfo[] eCFIs) {

			if (eCFIs == null || eCFIs.length == 0)
				return AppUIManager.getLabelText(1116405762L); //No
			else
				return AppUIManager.getLabelText(1116405761L); //Yes
		}

		public String getText() {
			return new StringBuffer().append(
					AppDictionary.getInstance().getLabelText(281478328287248L))
					.append("")
					.toString();
		} //end getText()
		/**
		 * Resolves the parent ID to the name stored in `htClassIdAndName`; the map must be filled
		 * before rows that refer to parents are added.
		 */
		private String getParentName(AppOID parentID) {
			return (String) htClassIdAndName.getValue(parentID);
		}

	}

} // end AppExtDBTabControl
