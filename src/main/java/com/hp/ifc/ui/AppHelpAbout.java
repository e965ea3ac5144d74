package com.hp.ifc.ui;

import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.sys.AppHotfixInfo;
import com.hp.ifc.sys.AppLicenseInfo;
import com.hp.ifc.sys.AppModuleEnum;
import com.hp.ifc.sys.AppServiceProviderInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppUiSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.ui.fld.AppMemoField;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;
import com.ms.dll.Win32Exception;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.app.Timer;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ColumnHeader;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RichEdit;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.Utils;

public final class AppHelpAbout extends AppAbstractForm
{
    /**
     * Two registry lookups locate the system information tool. The PATH value under REGKEY_SYSINFO
     * holds the full executable path. As a fallback, the MSINFO value under REGKEY_SYSINFO_LOC
     * holds a folder, and the constructor appends a separator and the executable name to it.
     */
    private static final String REGKEY_SYSINFO_LOC = "Software\\Microsoft\\Shared Tools Location";
    private static final String REGVAL_SYSINFO_LOC = "MSINFO";
    private static final String REGKEY_SYSINFO = "Software\\Microsoft\\Shared Tools\\MSINFO";
    private static final String REGVAL_SYSINFO = "PATH";
/**
 * File Information: The version number of the last checked in revision.
 */
    public static final String REVISION = "$Revision: 59 $";

    /**
     * Full path of the system information tool, or null when the registry lookup failed or the
     * file does not exist. It decides whether bSysInfo is visible and guards systemInfo_click.
     */
    private String sysInfoPath;

    /**
     * Keeps track of which pages of the About Information dialog have been initialized so far.
     */
    private boolean[] initPages = new boolean[5];

        /**
         * These indexes must match the order in which initForm adds the tab pages to tabControl1
         * (cartridges, database, components, other, support), because the selected index is used
         * directly as the switch key and as the index into initPages. Reordering the pages without
         * changing these values would fill the wrong page.
         */
        private static final int PAGE_CARTRIDGES = 0;
        private static final int PAGE_DATABASE =   1;
        private static final int PAGE_COMPONENTS = 2;
        private static final int PAGE_OTHER =      3;
        private static final int PAGE_SUPPORT =    4;
    /**
     * Besides the designer controls, this container receives the HelpInfo panel when it is
     * started, so dispose() also releases that panel and its timer.
     */
    Container components = new Container();
    AppButton ok = new AppButton();
    Edit copyright = new Edit();
    Edit licensee = new Edit();
    ColumnHeader cartName = new ColumnHeader();
    Edit dataProvider = new Edit();
    Edit warningText = new Edit();
    Label licensedTo = new Label();
    PictureBox logo = new PictureBox();
    AppButton bSysInfo = new AppButton();
    ListView lvCartridges = new ListView();
    ColumnHeader cartVersion = new ColumnHeader();
    TabControl tabControl1 = new TabControl();
    TabPage tpCartridges = new TabPage();
    TabPage tpDatabase = new TabPage();
    TabPage tpSupportInfo = new TabPage();
    TabPage tpOther = new TabPage();
    ListView lvOtherInfo = new ListView();
    ColumnHeader columnHeader1 = new ColumnHeader();
    ColumnHeader columnHeader2 = new ColumnHeader();
    Label product = new Label();
    AppSeparator appSeparator1 = new AppSeparator();
    TabPage tpComponents = new TabPage();
    ListView lvComponents = new ListView();
    ColumnHeader componentName = new ColumnHeader();
    ColumnHeader componentVersion = new ColumnHeader();
    /**
     * Unlike the other page contents, this field is placed on its page with add() at the end of
     * initForm rather than through setNewControls.
     */
    AppMemoField supportInfo = new AppMemoField(true);

    /**
     * Starts the tool through ShellExecute with the "open" verb. The button is only visible when
     * sysInfoPath is set, but the null check keeps the handler harmless anyway. On failure a
     * message box shows the Win32 description of the return code, with the path as its title.
     */
    private void systemInfo_click(Object sender, com.ms.wfc.core.Event e)
    {
        if(sysInfoPath != null)
        {
            // The path is split into file name and directory, so the tool is started with its own
            // folder as the working directory.
            int rc = com.ms.win32.Shell32.ShellExecute(this.getHandle(),
                    "open",
                    com.ms.wfc.io.File.getName(sysInfoPath),
                    null,
                    com.ms.wfc.io.File.getDirectory(sysInfoPath),
                    10);
            // ShellExecute reports failure with values up to 31
            if(rc <= 31)
            {
                // For example, a return code of 2 (at most 31, so a failure) shows the description
                // for error 2 instead of launching anything.
                MessageBox.show(Win32Exception.getErrorDescription(rc), sysInfoPath, 16);
            }
        }
    }

    /**
     * Shows special information about the product itself when Shift is held.
     */
    private void logo_doubleClick(Object sender, com.ms.wfc.core.Event e)
    {
        // The Shift check is made inside HelpInfo.start, so a plain double-click on the logo does
        // nothing.
        HelpInfo.start(this);
    }

    /**
     * The order here matters: initForm must run first so every control exists before captions and
     * values are set on it. All later steps are wrapped in a catch of Throwable that only logs, so
     * a failure in any lookup leaves the dialog partly filled but still constructed and shown.
     */
    public AppHelpAbout()
    {
        try
        {
            initForm();
            
            // manual code    
            setText(AppUIManager.getLabelText(1000083L));
            // Captions are fetched by numeric dictionary id and overwrite the English designer
            // texts set in initForm. The getCaptionText calls pass a boolean whose effect depends
            // on AppUIManager.
            cartName.setText(AppUIManager.getLabelText(20L));
            licensedTo.setText(AppUIManager.getLabelText(4782948367L) + ":");
            bSysInfo.setText(AppUIManager.getCaptionText(4782948370L, true) + "...");
            tpCartridges.setText(AppUIManager.getCaptionText(4782948371L, true));
            tpDatabase.setText(AppUIManager.getCaptionText(4461559810L, true));
            tpOther.setText(AppUIManager.getCaptionText(1000077L, true));
            tpComponents.setText(AppUIManager.getLabelText(281480617263109L));
            columnHeader1.setText(AppUIManager.getCaptionText(474546207L, false));
            columnHeader2.setText(AppUIManager.getCaptionText(20L, false));

            //product version info
            AppVersionInfo vi = AppSystem.getVersionInfo();

            // The label text is the product name, the long version string and the hotfix
            // information, separated by single spaces. For a product "P", version "V" and hotfix
            // text "H" it reads "P V H", and in DEBUG builds it becomes "P V H DEBUG".
            String productName = vi.getProductName() + " " + vi.toLongVersionStringHelpAbout() + " "
                                                            + AppHotfixInfo.global().getInfo();

            if (AppCompilerDirectives.DEBUG)
            {
            productName += " DEBUG";
            }
            product.setText(productName);

            String[] strs = Utils.parseStringList(vi.getCopyright(), ". ", true);
            copyright.setLines(strs);

            // User name
            String userName;
            // The name of the default application account is preferred. The operating system user
            // name is used only when no such account exists.
            AppApplAccount applAcc = AppApplAccount.getDefaultApplAccount();
            if (applAcc == null)
            {
                userName = SystemInformation.getUserName();
            }
            else
            {
                userName = applAcc.getApplAccountName();
            }
            // The license details come from the current session. Each detail is a localized label,
            // ": " and a value. The licensee text is the user name followed by the named-user,
            // concurrent-user and module lines, joined with CRLF, so the multiline edit shows four
            // lines. initSupportInfo copies this text verbatim.
            AppLicenseInfo licenseInfo = new AppLicenseInfo(AppUIManager.getSession());
            String named      = AppUIManager.getLabelText(281480202878977L)
                      + ": " + String.valueOf(licenseInfo.getNumberOfNamedUsers());
            String concurrent = AppUIManager.getLabelText(281483586961410L)
                      + ": " + String.valueOf(licenseInfo.getNumberOfConcurrentUsers());
            String modules    = AppUIManager.getLabelText(281480202158081L)
                      + ": " + AppModuleEnum.toString(licenseInfo.getModules());

            licensee.setText(userName + "\r\n" + named + "\r\n" + concurrent+"\r\n" + modules);

            // Any exception thrown while reading the registry is swallowed. sysInfoPath then keeps
            // whatever value was assigned before the exception, usually null, and the button is
            // simply hidden.
            try{
                RegistryKey rkey = Registry.LOCAL_MACHINE.getSubKey(REGKEY_SYSINFO, false);
                if(rkey == null)
                {
                    rkey = Registry.LOCAL_MACHINE.getSubKey(REGKEY_SYSINFO_LOC, false);
                    if(rkey != null)
                    {
                        sysInfoPath = (String)rkey.getValue(REGVAL_SYSINFO_LOC);
                        // This fallback path is the folder from the registry plus the platform
                        // separator and the executable name.
                        sysInfoPath = sysInfoPath + java.io.File.separator + "MSINFO32.EXE";
                    }
                }
                else
                {
                    sysInfoPath = (String)rkey.getValue(REGVAL_SYSINFO);
                }
            } catch(Exception ex){} // in case of registry access error
            // A path that came from the registry but points at a missing file is discarded here,
            // so the button never launches a nonexistent file.
            if(sysInfoPath != null && !File.exists(sysInfoPath))
            {
                sysInfoPath = null;
            }
            bSysInfo.setVisible(sysInfoPath != null);
            // initForm selects index 0 before it registers the selection handler, so no change
            // event fires for the first page. This direct call fills the initially shown
            // cartridges page and marks it in initPages.
            tabControl1_selectedIndexChanged(tabControl1, com.ms.wfc.core.Event.EMPTY);
			}
        catch (Throwable th)
        {
            // Errors are only logged, so the caller always gets a dialog object.
            AppLog.log(th);
        }
    }
	
    /**
     * Sets designer layout values (positions, sizes, tab order, default English texts) and builds
     * the control tree at the end. The resource manager is used only to load the logo bitmap. The
     * constructor later replaces most of these texts with localized ones.
     */
    private void initForm()
    {
        // Create resource manager and set saved localizable property values
        // on components.
        IResourceManager resources = new ResourceManager(this, "AppHelpAbout");

        ok.setAnchor(10);
        ok.setLocation(new Point(361, 326));
        ok.setSize(new Point(80, 24));
        ok.setTabIndex(1);
        ok.setText("OK");
        // The OK button carries a dialog result and is set as the accept button, so Enter closes
        // the dialog. Its click handler also calls close().
        ok.setDialogResult(1);
        ok.addOnClick(new EventHandler(this, "ok_click"));
        this.setText("About");
        this.setAcceptButton(ok);
        this.setAutoScaleBaseSize(new Point(5, 13));
        this.setBorderStyle(3);
        this.setClientSize(new Point(448, 360));
        this.setMaximizeBox(false);
        this.setMinimizeBox(false);
        this.setStartPosition(1);
        copyright.setAnchor(13);
        copyright.setBackColor(com.ms.wfc.ui.Color.CONTROL);
        copyright.setCursor(com.ms.wfc.ui.Cursor.ARROW);
        copyright.setFont(com.ms.wfc.ui.Font.DEFAULT_GUI);
        copyright.setLocation(new Point(104, 42));
        copyright.setSize(new Point(337, 28));
        copyright.setTabIndex(2);
        copyright.setTabStop(false);
        copyright.setText("Copyright");
        copyright.setBorderStyle(0);
        copyright.setMultiline(true);
        copyright.setReadOnly(true);
        licensee.setAnchor(13);
        licensee.setBackColor(com.ms.wfc.ui.Color.CONTROL);
        licensee.setCursor(com.ms.wfc.ui.Cursor.ARROW);
        licensee.setLocation(new Point(104, 88));
        licensee.setSize(new Point(336, 68));
        licensee.setTabIndex(4);
        licensee.setTabStop(false);
        licensee.setText("");
        licensee.setBorderStyle(0);
        licensee.setMultiline(true);
        licensee.setReadOnly(true);
        // The handler registered here is empty, so text changes on the licensee edit have no
        // effect.
        licensee.addOnTextChanged(new EventHandler(this, "licensee_textChanged"));
        cartName.setText("Name");
        cartName.setWidth(327);
        dataProvider.setCursor(com.ms.wfc.ui.Cursor.ARROW);
        dataProvider.setLocation(new Point(0, 4));
        dataProvider.setSize(new Point(328, 95));
        dataProvider.setTabIndex(0);
        dataProvider.setTabStop(false);
        dataProvider.setText("");
        dataProvider.setBorderStyle(1);
        dataProvider.setMultiline(true);
        dataProvider.setReadOnly(true);
        warningText.setAnchor(14);
        warningText.setBackColor(com.ms.wfc.ui.Color.CONTROL);
        warningText.setCursor(com.ms.wfc.ui.Cursor.ARROW);
        warningText.setFont(new Font("Small Fonts", 7.0f, 8, 400, false, false, false, 1, 0));
        warningText.setLocation(new Point(104, 292));
        warningText.setSize(new Point(241, 56));
        warningText.setTabIndex(3);
        warningText.setTabStop(false);
        warningText.setText("Warning: This computer program is protected by copyright law and international treaties. Unauthorized reproduction or distribution of this program, or any portion of it, may result in severe civil and criminal penalties, and will be prosecuted to the maximum extent possible under law.");
        warningText.setBorderStyle(0);
        warningText.setMultiline(true);
        warningText.setReadOnly(true);
        licensedTo.setBackColor(com.ms.wfc.ui.Color.APPWORKSPACE);
        licensedTo.setForeColor(com.ms.wfc.ui.Color.ACTIVECAPTIONTEXT);
        licensedTo.setLocation(new Point(104, 71));
        licensedTo.setSize(new Point(336, 15));
        licensedTo.setTabIndex(5);
        licensedTo.setTabStop(false);
        licensedTo.setText("This product is licensed to:");
        logo.setAnchor(7);
        logo.setLocation(new Point(8, 8));
        logo.setSize(new Point(84, 336));
        logo.setTabIndex(0);
        logo.setTabStop(false);
        logo.setText("");
        logo.setBorderStyle(2);
        // The bitmap is read from this form's resources under the key "logo_image". A missing
        // resource would fail inside the constructor's try block and only be logged.
        logo.setImage((Bitmap)resources.getObject("logo_image"));
        logo.addOnDoubleClick(new EventHandler(this, "logo_doubleClick"));
        bSysInfo.setAnchor(10);
        bSysInfo.setLocation(new Point(361, 298));
        bSysInfo.setSize(new Point(80, 24));
        bSysInfo.setTabIndex(6);
        bSysInfo.setText("System &Info...");
        // Handlers are bound by method name through EventHandler, so renaming systemInfo_click or
        // the other handler methods breaks these bindings at run time rather than at compile time.
        bSysInfo.addOnClick(new EventHandler(this, "systemInfo_click"));
        lvCartridges.setSize(new Point(328, 95));
        lvCartridges.setTabIndex(0);
        lvCartridges.setText("listView1");
        lvCartridges.setBorderStyle(1);
        lvCartridges.setFullRowSelect(true);
        lvCartridges.setHeaderStyle(1);
        lvCartridges.setLabelWrap(false);
        lvCartridges.setMultiSelect(false);
        lvCartridges.setSorting(1);
        lvCartridges.setView(1);
        lvCartridges.setColumns(new ColumnHeader[] {
            cartName});
        tabControl1.setLocation(new Point(104, 162));
        tabControl1.setSize(new Point(336, 128));
        tabControl1.setTabIndex(7);
        tabControl1.setText("tabControl1");
        // The index is selected before addOnSelectedIndexChanged is called, so this assignment
        // triggers no handler. The constructor compensates with a direct call.
        tabControl1.setSelectedIndex(0);
        tabControl1.addOnSelectedIndexChanged(new EventHandler(this, "tabControl1_selectedIndexChanged"));
        tpCartridges.setLocation(new Point(4, 35));
        tpCartridges.setSize(new Point(328, 99));
        tpCartridges.setTabIndex(0);
        tpCartridges.setText("Cartridges");
        tpDatabase.setLocation(new Point(4, 35));
        tpDatabase.setSize(new Point(328, 99));
        tpDatabase.setTabIndex(1);
        tpDatabase.setText("Database");
        tpOther.setLocation(new Point(4, 35));
        tpOther.setSize(new Point(328, 99));
        tpOther.setTabIndex(3);
        tpOther.setText("Other");
        columnHeader1.setText("Value");
        columnHeader1.setWidth(151);
        columnHeader2.setText("Name");
        columnHeader2.setWidth(158);
        lvOtherInfo.setLocation(new Point(0, 4));
        lvOtherInfo.setSize(new Point(328, 95));
        lvOtherInfo.setTabIndex(0);
        lvOtherInfo.setText("listView1");
        lvOtherInfo.setBorderStyle(1);
        lvOtherInfo.setFullRowSelect(true);
        lvOtherInfo.setHeaderStyle(1);
        lvOtherInfo.setMultiSelect(false);
        lvOtherInfo.setView(1);
        // The name column (columnHeader2) is first and the value column (columnHeader1) second.
        // Items therefore store the name as their text and the value as sub-item 0, which is the
        // layout that initOtherInfo writes and initSupportInfo reads.
        lvOtherInfo.setColumns(new ColumnHeader[] {
            columnHeader2,
            columnHeader1});
        tpSupportInfo.setLocation(new Point(4, 35));
        tpSupportInfo.setSize(new Point(328, 99));
        tpSupportInfo.setTabIndex(4);
        tpSupportInfo.setText("Support Info");
        supportInfo.setCursor(com.ms.wfc.ui.Cursor.ARROW);
        supportInfo.setLocation(new Point(0, 4));
        supportInfo.setSize(new Point(328, 95));
        // The memo field's label is widened to the field's own width. Its delegate control gets
        // the window background color even though the field is read-only.
        supportInfo.getLabel().setWidth(supportInfo.getWidth());
        supportInfo.setTabStop(false);
        supportInfo.setReadonly(true);
        supportInfo.getDelegate().setBackColor(com.ms.wfc.ui.Color.WINDOW);
        supportInfo.setText(AppDictionary.getInstance().getLabelText(281484535595340L));
        product.setLocation(new Point(104, 8));
        product.setSize(new Point(336, 15));
        product.setTabIndex(8);
        product.setTabStop(false);
        product.setText("ProductName");
        appSeparator1.setLocation(new Point(104, 154));
        appSeparator1.setSize(new Point(336, 6));
        appSeparator1.setTabIndex(9);
        appSeparator1.setTabStop(false);
        appSeparator1.setText("");
        tpComponents.setLocation(new Point(4, 25));
        tpComponents.setSize(new Point(328, 99));
        tpComponents.setTabIndex(2);
        tpComponents.setText("Components");
        componentName.setText("Name");
        componentName.setWidth(216);
        componentVersion.setText("Version");
        componentVersion.setWidth(90);
        lvComponents.setLocation(new Point(0, 4));
        lvComponents.setSize(new Point(328, 95));
        lvComponents.setTabIndex(0);
        lvComponents.setText("listView1");
        lvComponents.setBorderStyle(1);
        lvComponents.setFullRowSelect(true);
        lvComponents.setHeaderStyle(1);
        lvComponents.setLabelWrap(false);
        lvComponents.setMultiSelect(false);
        lvComponents.setSorting(1);
        lvComponents.setView(1);
        // The component list has two columns: the item text holds the component name and sub-item
        // 0 holds its product version.
        lvComponents.setColumns(new ColumnHeader[] {
            componentName,
            componentVersion});
        this.setNewControls(new Control[] {
            appSeparator1,
            copyright,
            product,
            tabControl1,
            logo,
            bSysInfo,
            warningText,
            licensee,
            ok,
            licensedTo});
        // This order defines the tab indexes 0 to 4 that the PAGE_ constants and initPages rely
        // on.
        tabControl1.setNewControls(new Control[] {
            tpCartridges,
            tpDatabase,
            tpComponents,
            tpOther,
            tpSupportInfo});
        tpCartridges.setNewControls(new Control[] {
            lvCartridges});
        tpDatabase.setNewControls(new Control[] {
            dataProvider});
        tpOther.setNewControls(new Control[] {
            lvOtherInfo});
        tpComponents.setNewControls(new Control[] {
            lvComponents});
        // The support memo field is attached with add(), while the other pages use setNewControls.
        tpSupportInfo.add(supportInfo);
    }

/**
 * Debug entry point: creates the dialog, runs it and brings it to front.
 */
        public static void main(String[] args)
        {
                // The dialog is created and run only in DEBUG builds. In other builds main returns
                // without doing anything.
                if (AppCompilerDirectives.DEBUG)
				{
                AppHelpAbout form = new AppHelpAbout();
                Application.run(form);
				   form.bringToFront();
				}
        }

    /**
     * Bound to the licensee edit in initForm. It intentionally does nothing.
     */
    private void licensee_textChanged(Object sender, Event event)
    {
    }

        /**
         * Displays cartridges information.
         */
    private void initCartridgeInfo()
    {
        ListItem item;
        // Each cartridge adds one single-column item holding its product name. The list is never
        // cleared here, so the method relies on the page handler running it only once.
        IAppCartridge[] cartridges = AppCartridgeManager.getAllCartridges();
        for(int i = 0; i < cartridges.length; i++)
        {
            AppVersionInfo vi = cartridges[i].getVersionInfo();
            item = new ListItem(vi.getProductName());
            lvCartridges.addItem(item);
        }
    }

        /**
         * Displays common information about the product for support purposes.
         */
    private void initSupportInfo()
    {
        // The three fillers run first because their controls are read below. initPages is not
        // updated for their pages, so selecting those pages later runs the fillers again. The
        // component and other-info lists clear themselves first, and the database filler only
        // overwrites the edit's lines, so no rows are duplicated.
        initDatabaseInfo();
        initComponentInfo();
        initOtherInfo();

        // Builds one CRLF-separated block in a fixed order: log file, settings file, install and
        // data folders, the product label, and the licensee text (itself four lines). After that
        // come the database lines and then the component and other-info rows.
        StringBuffer sb = new StringBuffer();
        sb.append("Log file: " + AppLog.getLogfile());
        sb.append("\r\n").append("Used settings file: " + AppSettings.USER_SETTINGS);
        sb.append("\r\n").append("Install folder: " + AppSettings.getRootFolder());
        sb.append("\r\n").append("Data folder: " + AppSettings.getUserFolder());
        sb.append("\r\n").append(product.getText());
        sb.append("\r\n").append(licensee.getText());

        //database information
        String[] lines = dataProvider.getLines();
        for(int i = 0; i < lines.length; i++)
        {
            sb.append("\r\n").append(lines[i]);
        }
        //components information
        ListItem[] items = lvComponents.getItems();
        for(int i = 0; i < items.length; i++)
        {
            // Each row becomes "text: sub-item 0". For example, a component item "Core" with
            // version "2.1" appends the line "Core: 2.1".
            sb.append("\r\n").append(items[i].getText() + ": " + items[i].getSubItem(0));
        }
        //other information
        items = lvOtherInfo.getItems();
        for(int i = 0; i < items.length; i++)
        {
            sb.append("\r\n").append(items[i].getText() + ": " + items[i].getSubItem(0));
        }
        // The combined block is written into the read-only memo field, where the text can be
        // selected and copied for support.
        supportInfo.setValue(sb.toString());
    }

        /**
         * Displays info of all client components.
         */
    private void initComponentInfo()
    {
        // The list is cleared first because the method can be called twice, once from the
        // Components tab and once from initSupportInfo. Without clearing, every component would be
        // listed twice.
        lvComponents.removeAllItems();
        ListItem item;
        AppUiSystem.ComponentInfo[] clientComponents = AppUiSystem.getClientComponents();
        for(int i = 0; i < clientComponents.length; i++)
        {
            // Name and product version come from the client component descriptors. The version
            // goes in as the only sub-item so it lands in the second column.
            item =  new ListItem(clientComponents[i].name, new String[]{clientComponents[i].productVersion});
            lvComponents.addItem(item);
        }
    }

    private void ok_click(Object sender, com.ms.wfc.core.Event e)
    {
        // Closes the dialog. The OK button's dialog result and the accept-button setting also end
        // the dialog when Enter is pressed.
        this.close();
    }

    public void dispose()
    {
        // The container is disposed before the base form. Because HelpInfo.start adds the panel to
        // this container, this also stops a running credits timer.
        components.dispose();
                super.dispose();
    }

        /**
         * Initializes tab pages when selected for the first time.
         */
        private void tabControl1_selectedIndexChanged(Object sender, Event e)
        {
                // The selected index is used unchecked as an index into the five-element initPages
                // array and as the switch key. Any page added to the tab control needs a matching
                // PAGE_ constant and a larger array.
                int page = tabControl1.getSelectedIndex();

                if(!initPages[page])
                {
                        switch(page)
                                {
                                case PAGE_CARTRIDGES:
                                        initCartridgeInfo();
                                        break;
                                case PAGE_DATABASE:
                                        initDatabaseInfo();
                                        break;
                                case PAGE_COMPONENTS:
                                        initComponentInfo();
                                        break;
                                case PAGE_OTHER:
                                        initOtherInfo();
                                        break;
                                case PAGE_SUPPORT:
                                        initSupportInfo();
                                break;
                                }

                        // The flag is set after the filler runs, so each page is filled once per
                        // dialog instance. A filler that throws leaves the flag false, and the
                        // next selection retries it.
                        initPages[page] = true;
                }
        }

    /**
     * Initialize database information page.
     */
    private void initDatabaseInfo()
    {
        // Only when a database connection exists. Otherwise the edit keeps the empty text from
        // initForm, and the support page adds whatever lines that empty edit returns.
        if (AppSystem.isConnected())
        {
            // Two lines: the DBMS name, then the driver name and driver version separated by a
            // space.
            dataProvider.setLines(
            new String[]
            {
            AppServiceProviderInfo.DBMS_Name
            ,AppServiceProviderInfo.driver_name + " " + AppServiceProviderInfo.driver_version
            }
            );
        }
    }

        /**
         * Displays other information page - like system parameters.
         */
    private void initOtherInfo()
    {
        // Localized unit word appended to the three memory rows below.
        String bytes = AppUIManager.getLabelText(4460642305L);
        // Cleared first so the repeat call from initSupportInfo does not add a second copy of
        // every row.
        lvOtherInfo.removeAllItems();
        // The operating system row combines the os.name property with the major, minor and text
        // parts of com.ms.wfc.app.Version, for example "name 5.1 text" for major 5 and minor 1.
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989252L), -1, new String[]{System.getProperty("os.name") + " "
                                                + com.ms.wfc.app.Version.getVersion().major + "."
                                                + com.ms.wfc.app.Version.getVersion().minor + " "
                                                + com.ms.wfc.app.Version.getVersion().text});
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989253L), -1, new String[]{System.getProperty("os.arch")});
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989254L), -1, new String[]
            {com.ms.wfc.app.SystemInformation.getComputerName()});
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989255L), -1, new String[]{AppSystem.getLocalIPAddress()});
        // The tier value is the literal "2" when AppSystem reports a two-tier setup and "3"
        // otherwise.
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989256L), -1, new String[] {AppSystem.is2Tier() ? "2" : "3"});
        // The value is itself a localized label, chosen by whether AppSystem reports a client
        // installation.
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989257L), -1, new String[] {AppUIManager.getLabelText(AppSystem.isClient() ? 4460642306L : 69786L)});
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989258L), -1, new String[]{System.getProperty("java.vendor")});
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989259L), -1, new String[]{System.getProperty("java.version")});
        // Memory values are raw byte counts from the Java runtime at the moment the page is
        // filled; they are not refreshed afterward.
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989260L), -1, new String[]{Runtime.getRuntime().freeMemory() + " " + bytes});
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989261L), -1, new String[]{Runtime.getRuntime().totalMemory() + " " + bytes});
        // Used memory is total minus free. For example, a total of 64000000 and a free amount of
        // 16000000 show "48000000" followed by the unit word.
        lvOtherInfo.addItem(AppUIManager.getLabelText(4455989262L), -1, new String[]{(Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory()) + " " + bytes});
    }

//*******************************************************************************************************************************
    //internal class: HelpInfo: Creator - product story
        private static class HelpInfo extends Label
        {
                /**
                 * Holds the one live panel. start() creates a panel only while this is null, and
                 * dispose() resets it, so a new panel can appear after the old one is released.
                 */
                private static HelpInfo self = null;
                /**
                 * Toggled on every Shift double-click, before the null check. Starting from true,
                 * the first Shift double-click sets it to false, so the first panel shows the
                 * project story. Toggles made while a panel is already shown only affect the next
                 * panel created.
                 */
                private static boolean flag = true;
                private RichEdit text;
                /**
                 * Pixel height of the whole rendered text, computed in init. The timer uses it to
                 * tell when the text has scrolled completely above the panel.
                 */
                private int HEIGHT;
                private Timer timer;

                /**
                 * Chooses the RTF paragraph alignment used by addLine: 0 for left, 1 for right, 2
                 * for center. With any other value, addLine writes no text at all.
                 */
                private int alignment = 2;

                /**
                 * A black bordered panel placed over the area to the right of the logo. The
                 * RichEdit fills its client area but starts 5 pixels below the bottom edge, so the
                 * text first appears from below. The edit is disabled so it cannot take focus or
                 * input.
                 */
                private HelpInfo()
                {
                        setBackColor( Color.BLACK   );
                        setLocation ( 104, 8 );
                        setSize     ( 336, 282 );
                        setBorderStyle( 2 );

                        text = new RichEdit();
                        text.setBackColor( Color.BLACK   );
                        text.setForeColor( Color.INFO );
                        text.setMultiline( true  );
                        text.setReadOnly ( true );
                        text.setEnabled  ( false );
                        text.setBorderStyle( 0 );

                        text.setTextAlign(2);

                        text.setSize( getClientSize() );
                        text.setTop( getHeight() - 5);
                        add(text);
                }

                /**
                 * Moves the text up one pixel per tick. Once the top falls below -(50 + HEIGHT),
                 * it jumps back to 5 pixels below the panel and the scroll starts over. For
                 * example, with HEIGHT 1200 the wrap happens when the top reaches -1251.
                 */
                private void timerExpired(Object sender, com.ms.wfc.core.Event event)
                {
                        int i = text.getTop() - 1;
                        if(i < 0 - (50 + HEIGHT)) i = getHeight() + 5;
                        text.setTop(i);
                        text.setHeight(text.getHeight() + Math.abs(i));
                }


                /**
                 * Adds a line in normal weight, using the current alignment.
                 */
                private void addLine(StringBuffer sb, String s)
                {
                        addLine(sb, s, false);
                }

                /**
                 * Appends one RTF paragraph. For example, "Statistics" with inverse=true and left
                 * alignment yields "{\par}{\b\ql{    Statistics}}{\par}". The extra leading
                 * paragraph break spaces headings away from the text above, and the left case also
                 * indents the text by four spaces.
                 */
                private void addLine(StringBuffer sb, String s, boolean inverse)
                {
                        String newLine = "{\\par}";

                        if(inverse)
                        {
                                sb.append(newLine);
                                sb.append("{\\b");  //bold on
                        }

                        switch(alignment)
                        {
                                case 0x00:
                                        sb.append("\\ql{    ");//left alignment
                                        sb.append(s);
                                        sb.append("}");
                                        break;
                                case 0x01:
                                        sb.append("\\qr {");//right alignment
                                        sb.append(s);
                                        sb.append("}");
                                        break;
                                case 0x02:
                                        sb.append("\\qc {");//center alignment
                                        sb.append(s);
                                        sb.append("}");
                                        break;
                        }

                        if(inverse)
                        {
                                sb.append("}");//bold off
                        }

                        sb.append(newLine);
                }

                private void addCreators(AppHelpAbout owner, StringBuffer sb)
                {
                        //centre lines
                        alignment = 0x02;

                        AppVersionInfo vi = AppSystem.getVersionInfo();
                        String appName = vi.getProductName() + " ";


                        addLine(sb, "\\fs22 " + appName, true);

                        addLine(sb, "");

                        addLine(sb, "R&D Management", true);
                        addLine(sb, "Tom Archer");

                        addLine(sb, "Functional Design", true);
                        addLine(sb, "Lena Marsh");
                        addLine(sb, "Oscar Blum");
                        addLine(sb, "Nina Holt");
                        addLine(sb, "Ivo Lind");

                        addLine(sb, "Future Product Core", true);
                        addLine(sb, "Erik Dahl");
                        addLine(sb, "Rita Moss");
                        addLine(sb, "Bas Kroon");
                        addLine(sb, "Tim Vos");
                        addLine(sb, "Lars Berg");
                        addLine(sb, "Otto Kramer");
                        addLine(sb, "Kees Mulder");
                        addLine(sb, "Dirk Hagen");

                        addLine(sb, "Future Products Application", true);
                        addLine(sb, "Wim Dahl");
                        addLine(sb, "Joost Brink");
                        addLine(sb, "Ben Aalders");
                        addLine(sb, "Sam Wolters");

                        addLine(sb, "Standards & Technology", true);
                        // Characters outside plain ASCII are written as RTF \' hex escapes, so
                        // RichEdit renders them instead of the raw Java string.
                        addLine(sb, "Ren\\'e9 Stam");
                        addLine(sb, "Guus Veld");
                        addLine(sb, "Luuk Roth");

                        addLine(sb, "Learning Products Engineering", true);
                        addLine(sb, "Mila Graaf");
                        addLine(sb, "Sara Lowe");
                        addLine(sb, "Ari Nolan");
                        addLine(sb, "Karl Fenn");
                        addLine(sb, "Hugo Pratt");

                        addLine(sb, "Quality Assurance", true);
                        addLine(sb, "Teun Haas");
                        addLine(sb, "Joris Kool");
                        addLine(sb, "Colin Reed");
                        addLine(sb, "Dean Hale");
                        addLine(sb, "Ian Forbes");
                        addLine(sb, "Milan Boschma");

                        addLine(sb, "Customer Support", true);
                        addLine(sb, "Rik Otten");
                        addLine(sb, "Stijn Bakker");
                        addLine(sb, "Mark Tromp");
                        addLine(sb, "Niels Koster");
                        addLine(sb, "Thijs Rover");
                        addLine(sb, "Gijs Laan");
                        addLine(sb, "Glen Parker");
                        addLine(sb, "Daan Vink");
                        addLine(sb, "Koen Timmer");
                        addLine(sb, "Bram Sluis");
                        addLine(sb, "Reza Kaveh");
                        addLine(sb, "--------------");
                        addLine(sb, "Arno Wit");
                        addLine(sb, "Geert Ploeg");
                        addLine(sb, "Roel Dekker");

                        addLine(sb, "Education Material", true);
                        addLine(sb, "Jesse Blom");
                        addLine(sb, "Wout Hendriks");
                        addLine(sb, "Pim Zwart");

                        addLine(sb, "");
                        addLine(sb, "");
                        addLine(sb, "");

                        String []lines = owner.copyright.getLines();
                        for(int i = 0; i < lines.length; i++)
                        {
                                addLine(sb, lines[i]);
                        }
                }

                /**
                 * Left-aligns every line. The statistics rows separate label and value with \tab,
                 * and these line up at the 240 tab stop that init sets for this variant only.
                 */
                private void addProjectStory(StringBuffer sb)
                {
                        //left lines
                        alignment = 0x00;

                        addLine(sb, "");
                        addLine(sb, "MOON", true);
                        addLine(sb, "");
                        addLine(sb, "The Moon has fascinated mankind throughout the ages. By simply ");
                        addLine(sb, "viewing with the naked eye, one can discern two major types of ");
                        addLine(sb, "terrain: relatively bright highlands and darker plains. By the ");
                        addLine(sb, "middle of the 17th century, Galileo and other early astronomers");
                        addLine(sb, "made telescopic observations, noting an almost endless overlap-");
                        addLine(sb, "ping of craters. It has also been known for more than a century");
                        addLine(sb, "that the Moon is less dense than the Earth. Although a certain ");
                        addLine(sb, "amount of information was ascertained about the Moon before the");
                        addLine(sb, "space age, this new era has revealed many secrets barely imagi-");
                        addLine(sb, "nable before that time. Current knowledge of the Moon is greater");
                        addLine(sb, "than for any other solar system object except Earth. This lends");
                        addLine(sb, "to a greater understanding of geologic processes and further ");
                        addLine(sb, "appreciation of the complexity of terrestrial planets. ");
                        addLine(sb, "");
                        addLine(sb, "On July 20, 1969, Neil Armstrong became the first man to step ");
                        addLine(sb, "onto the surface of the Moon. He was followed by Edwin Aldrin,");
                        addLine(sb, "both of the Apollo 11 mission. They and other moon walkers ");
                        addLine(sb, "experienced the effects of no atmosphere. Radio communications");
                        addLine(sb, "were used because sound waves can only be heard by travelling ");
                        addLine(sb, "through the medium of air. The lunar sky is always black because ");
                        addLine(sb, "diffraction of light requires an atmosphere. The astronauts also ");
                        addLine(sb, "experienced gravitational differences. The moon's gravity is ");
                        addLine(sb, "one-sixth that of the Earth's; a man who weighs 180 lbf (pound-");
                        addLine(sb, "force) on Earth weighs only 30 lbf on the Moon. (The equivalent ");
                        addLine(sb, "metric weight (or force) is the Newton, where 4.45 Newtons equal ");
                        addLine(sb, "one pound-force.) ");
                        addLine(sb, "");
                        addLine(sb, "The Moon is 384,403 kilometers (238,857 miles) distant from the ");
                        addLine(sb, "Earth. Its diameter is 3,476 kilometers (2,160 miles). Both the ");
                        addLine(sb, "rotation of the Moon and its revolution around Earth takes 27 ");
                        addLine(sb, "days, 7 hours, and 43 minutes. This synchronous rotation is ");
                        addLine(sb, "caused by an unsymmetrical distribution of mass in the Moon,");
                        addLine(sb, "which has allowed Earth's gravity to keep one lunar hemisphere ");
                        addLine(sb, "permanently turned toward Earth. Optical librations have been ");
                        addLine(sb, "observed telescopically since the mid-17th century. Very small ");
                        addLine(sb, "but real librations (maximum about 0\\'b0.04) are caused by the ");
                        addLine(sb, "effect of the Sun's gravity and the eccentricity of Earth's ");
                        addLine(sb, "orbit, perturbing the Moon's orbit and allowing cyclical ");
                        addLine(sb, "preponderances of torque in both east-west and north-south ");
                        addLine(sb, "directions.");
                        addLine(sb, "");
                        addLine(sb, "Statistics", true);
                        addLine(sb, "");
                        addLine(sb, "Mass (kg)                           \\tab 7.349e+22");
                        addLine(sb, "Mass (Earth = 1)                    \\tab 1.2298e-02");
                        addLine(sb, "Equatorial radius (km)              \\tab 1,737.4");
                        addLine(sb, "Equatorial radius (Earth = 1)       \\tab 2.7241e-01");
                        addLine(sb, "Mean density (gm/cm^3)              \\tab 3.34");
                        addLine(sb, "");
                        addLine(sb, "Mean distance from the Earth (km)   \\tab 384,400");
                        addLine(sb, "Rotational period (days)            \\tab 27.32166");
                        addLine(sb, "Orbital period (days)               \\tab 27.32166");
                        addLine(sb, "Mean orbital velocity (km/sec)      \\tab 1.03");
                        addLine(sb, "");
                        addLine(sb, "Orbital eccentricity                \\tab 0.0549");
                        addLine(sb, "Tilt of axis(degrees)               \\tab 1.5424\\'b0");
                        addLine(sb, "Orbital inclination                 \\tab 5.1454\\'b0");
                        addLine(sb, "");
                        addLine(sb, "Equatorial surface gravity (m/sec^2)\\tab 1.62");
                        addLine(sb, "Equatorial escape velocity (km/sec) \\tab 2.38");
                        addLine(sb, "");
                        addLine(sb, "Visual geometric albedo             \\tab 0.12");
                        addLine(sb, "Mean surface temperature (day)      \\tab 107\\'b0C");
                        addLine(sb, "Mean surface temperature (night)    \\tab -153\\'b0C");
                }


                /**
                 * Shift is tested as a bit in the modifier-key mask, as the comment below says.
                 * The new panel is registered in the owner's components container, so it is
                 * disposed with the dialog. It is then added as a child control, filled and
                 * started by init, and brought in front of the other controls it overlaps.
                 */
                static void start(AppHelpAbout owner)
                {
                        // only when the Shift key is held down
                        if((Control.getModifierKeys() & 0x40000) == 0x40000)
                        {
                                flag = !flag;
                                if(self == null)
                                {
                                        self = new HelpInfo();

                                        owner.components.add(self);
                                        owner.add(self);

                                        self.init(owner);

                                        self.bringToFront();
                                }
                        }
                }

                /**
                 * Clearing self lets start() create a fresh panel later. Disposing the timer stops
                 * the ticks before the base label is released.
                 */
                public void dispose()
                {
                        self = null;
                        //destroy timer thread
                        if(timer != null)
                        {
                                timer.dispose();
                        }
                        super.dispose();
                }


                /**
                 * Builds the whole document inside one outer RTF group, beginning with an empty
                 * line. flag decides whether credits or story is shown.
                 */
                private void init(AppHelpAbout owner)
                {
                        StringBuffer sb = new StringBuffer(2048);
                        sb.append("{");
                                addLine(sb, "");
                                if(flag)
                                {
                                        addCreators(owner, sb);
                                }
                                else
                                {
                                        // A tab stop is set only for the story, whose statistics
                                        // rows depend on it. The credits use no tabs.
                                        text.setSelTabs(new int[]{240});
                                        addProjectStory(sb);
                                }

                        sb.append("}");

                        text.setRTF(sb.toString());
                        // The height estimate is the line height of the sample text "ABC" times
                        // the number of lines in the edit. For example, a line height of 15 pixels
                        // and 80 lines gives 1200.
                        HEIGHT = AppUIManager.getTextSize("ABC").y * text.getLines().length;

                        timer = new com.ms.wfc.app.Timer();
                        // At 45 milliseconds per tick the text rises about 22 pixels per second,
                        // since 1000 / 45 is roughly 22.2.
                        timer.setInterval(45);
                        timer.addOnTimer( new EventHandler(this, "timerExpired"));
                        timer.start();
                }
        }
//*******************************************************************************************************************************

        public static class ClassInfo extends Form.ClassInfo
        {}
}
