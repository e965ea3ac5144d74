/*
 * Wraps the toolbar control so that each named command bar loads its configuration, layout and
 * user preferences from files and resources, translates tool captions through label constants, and
 * funnels all tool events into one execute event. Tool clicks, key presses, drop-downs and focus
 * changes are each wrapped in a CommandBarEvent and passed to onExecute. onExecute first offers
 * the event to registered handlers, then falls back to the command manager and then to entity
 * actions. buildActionsMenu fills an actions submenu and records, in a static table read through
 * getParam, which entity or action each menu index stands for. SaveLayout strips dynamic tools,
 * whose IDs contain '$', before writing the user layout.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.actions.AppActions;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolBar;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ComboCloseUpEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ComboCloseUpHandler;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ComboDropDownEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ComboDropDownHandler;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.OnCustomizeEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.OnCustomizeHandler;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolClickEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolClickHandler;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolDropDownEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolDropDownHandler;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolKeyDownEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolKeyDownHandler;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolLostFocusEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolLostFocusHandler;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppTimeStats;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.win32.AppWin32;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.lang.SystemX;
import com.ms.wfc.app.Time;
import com.ms.wfc.ax.IPictureDisp;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.Utils;
import com.ms.wfc.win32.Windows;

public final class AppCommandBar extends SSActiveToolBars {

    /**
     * Static, so it is shared by every command bar: it maps a menu tool index (as Integer) to the
     * entity or IAppActionInfo that buildActionsMenu put there. Each rebuild clears it first, so
     * only the most recently built actions menu can be resolved.
     */
    private static final HashTable htParams = new HashTable();
    /**
     * File suffix for both configuration and layout files; every path is built as folder + name +
     * EXTENSION.
     */
    private static final String EXTENSION = ".ATB";
    /**
     * Null only for the no-argument constructor; restore then skips all file loading. onExecute
     * also uses it in its not-found message.
     */
    private final String name;
    /**
     * Only the one-argument constructor leaves this true. The other two constructors clear it, so
     * onCreateHandle then neither restores nor calls begin again.
     */
    private boolean createFlag = true; // Layout beim Erzeugen des Handles wiederherstellen
    /**
     * Key under which execute handlers are stored with the base control's event handler list and
     * looked up again in onExecute.
     */
    private static final Object EVENT_EXECUTE = new Object();
    public static final String REVISION = "$Revision: 133 $";
    /**
     * Both Class fields are filled lazily through classForName on first use and reused afterwards.
     */
    private static Class commandBarToolsEnumClass;
    private static Class appLblEnumClass;

    /**
     * Handle the lost focus of the Tool.
     * @param o AppCommandBar
     * @param tle ToolLostFocusEvent
     */
    private void toolLostFocus(Object o, ToolLostFocusEvent tle) {
        // Wraps the focus loss in a CommandBarEvent and sends it through the same execute path as
        // clicks, so handlers tell the event kinds apart by the code passed here.
        onExecute(new CommandBarEvent(this, 15, tle));
    }

    /**
     * The role check runs first, so a user without the customize right gets no dialog at all. When
     * the dialog opens, the control raises OnCustomize and the private customize(Object,
     * OnCustomizeEvent) fills in its texts.
     */
    public void customize() {
        // Only customize if allowed to do so
        if (AppUIManager.getSession().getRoleInfo().customizeToolbarAllowed()) {
            Customize(new Variant());
        }
    }

    /**
     * Fills each slot of the customization dialog with a localized label from the session
     * dictionary, keyed by slot index. Slot 38 takes its text from AppUIManager.getCaptionText
     * instead of the dictionary. The slot numbers belong to the control and must stay paired with
     * the label IDs as listed.
     */
    private void customize(Object o, OnCustomizeEvent ce) {
        final AppDictionary dict = AppUIManager.getSession().getDictionary();
        this.setCustomizationStrings(50, dict.getLabelText(1000915));
        this.setCustomizationStrings(35, dict.getLabelText(1000158));
        this.setCustomizationStrings(0, dict.getLabelText(1000059));
        this.setCustomizationStrings(1, dict.getLabelText(1000138));
        this.setCustomizationStrings(2, dict.getLabelText(1000143));
        this.setCustomizationStrings(26, dict.getLabelText(1000132));
        this.setCustomizationStrings(27, dict.getLabelText(1000131));
        this.setCustomizationStrings(54, dict.getLabelText(1000913));
        this.setCustomizationStrings(3, dict.getLabelText(1000142));
        this.setCustomizationStrings(31, dict.getLabelText(1000123));
        this.setCustomizationStrings(4, dict.getLabelText(1000147));
        this.setCustomizationStrings(29, dict.getLabelText(1000146));
        this.setCustomizationStrings(5, dict.getLabelText(1000140));
        this.setCustomizationStrings(52, dict.getLabelText(1000914));
        this.setCustomizationStrings(34, dict.getLabelText(1000124));
        this.setCustomizationStrings(6, dict.getLabelText(1000125));
        this.setCustomizationStrings(37, dict.getLabelText(1000151));
        this.setCustomizationStrings(44, dict.getLabelText(1000129));
        this.setCustomizationStrings(43, dict.getLabelText(1000128));
        this.setCustomizationStrings(42, dict.getLabelText(1000127));
        this.setCustomizationStrings(40, dict.getLabelText(1000130));
        this.setCustomizationStrings(39, dict.getLabelText(1000126));
        this.setCustomizationStrings(41, dict.getLabelText(1000122));
        this.setCustomizationStrings(7, dict.getLabelText(1000134));
        this.setCustomizationStrings(8, dict.getLabelText(1000121));
        this.setCustomizationStrings(9, dict.getLabelText(1000139));
        this.setCustomizationStrings(53, dict.getLabelText(1000916));
        this.setCustomizationStrings(30, dict.getLabelText(1000137));
        this.setCustomizationStrings(10, dict.getLabelText(1000150));
        this.setCustomizationStrings(11, dict.getLabelText(1000118));
        this.setCustomizationStrings(55, dict.getLabelText(1000917));
        this.setCustomizationStrings(12, dict.getLabelText(1000058));
        this.setCustomizationStrings(13, dict.getLabelText(1000119));
        this.setCustomizationStrings(36, dict.getLabelText(1000120));
        this.setCustomizationStrings(49, dict.getLabelText(1000918));
        this.setCustomizationStrings(45, dict.getLabelText(281484174623454L));
        this.setCustomizationStrings(56, dict.getLabelText(1000911));
        this.setCustomizationStrings(14, dict.getLabelText(1000149));
        this.setCustomizationStrings(15, dict.getLabelText(1000148));
        this.setCustomizationStrings(16, dict.getLabelText(1000046));
        this.setCustomizationStrings(28, dict.getLabelText(1000145));
        this.setCustomizationStrings(38, AppUIManager.getCaptionText(1000144, false));
        this.setCustomizationStrings(51, dict.getLabelText(1000919));
        this.setCustomizationStrings(48, dict.getLabelText(1000907));
        this.setCustomizationStrings(17, dict.getLabelText(1000141));
        this.setCustomizationStrings(47, dict.getLabelText(1000908));
        this.setCustomizationStrings(46, dict.getLabelText(1000909));
        this.setCustomizationStrings(18, dict.getLabelText(1000136));
        this.setCustomizationStrings(19, dict.getLabelText(1000135));
        this.setCustomizationStrings(58, dict.getLabelText(1000910));
        this.setCustomizationStrings(21, dict.getLabelText(1000133));
        this.setCustomizationStrings(32, dict.getLabelText(1000152));
        this.setCustomizationStrings(33, dict.getLabelText(1000153));
        this.setCustomizationStrings(20, dict.getLabelText(1000137));
        this.setCustomizationStrings(22, dict.getLabelText(1000154));
        this.setCustomizationStrings(23, dict.getLabelText(1000155));
        this.setCustomizationStrings(24, dict.getLabelText(1000156));
        this.setCustomizationStrings(25, dict.getLabelText(1000157));
        this.setCustomizationStrings(57, dict.getLabelText(1000912));

    }

    /**
     * Runs when the customization dialog closes. It persists the five display options under the
     * same keys that restore reads back. It then writes the layout into the user folder, where
     * restore looks for it on the next start.
     */
    private void afterCustomize(Object o, Event e) {
        AppResourceManager res = AppUIManager.getUserResources();
        res.setProperty("CommandBar.PersonalizedMenus", getPersonalizedMenus());
        res.setProperty("CommandBar.MenuAnimations", getMenuAnimations());
        res.setProperty("CommandBar.LargeIcons", getLargeIcons());
        res.setProperty("CommandBar.ShowToolTips", getShowToolTips());
        res.setProperty("CommandBar.ShortcutsInToolTips", getShowShortcutsInToolTips());

        SaveLayout(AppSystem.getUserFolder() + name + EXTENSION);
    }

    private void toolKeyDown(Object o, ToolKeyDownEvent tkde) {
        onExecute(new CommandBarEvent(this, 12, tkde));
    }

    /**
     * Ueberschreibt SSActiveToolBars.SaveLayout.  Der Unterschied besteht darin,
     * dass dynamische Tools ( $ im Namen des Tools) nicht gespeichert werden.  Sie
     * werden vor dem Speichern geloescht.
     */
    public void SaveLayout(String filename) {
        // The loop runs from the count down to 1 because the collection is 1-based and removing an
        // item shifts the later indexes. For example, with 3 tools where tool 2 has a '$' ID,
        // going downward still visits tool 1 afterwards; going upward would skip the tool that
        // slid into slot 2. The tools are removed from the live collection, so they also disappear
        // from the bar itself, not only from the saved file.
        try {
            ISSToolsCollection tc = getTools();
            int cnt = tc.getCount();
            // Rueckwaerts, da beim Entfernen die nachfolgenden Indizes verschoben werden
            for (int i = cnt; i >= 1; i--) {
                ISSTool t = tc.Item(new Variant(i));
                if (t != null) {
                    if (t.getID().indexOf('$') != -1) {
                        tc.Remove(new Variant(t.getID()));
                    }
                }
            }
            super.SaveLayout(filename);
        } catch (Throwable e) {
            // Failures are only logged, so callers cannot tell whether the layout file was
            // written.
            AppLog.log(e);
        }
    }

    /**
     * Loads only a layout file. It does not run translation or apply the stored preferences the
     * way the private restore does, and a failure is only logged.
     */
    public void restore(String filename) {
        try {
            LoadLayout(filename);
        } catch (Throwable e) {
            AppLog.log(e);
        }
    }

    /**
     * Redraw is switched off for the whole load, which also makes onExecute ignore any events
     * raised meanwhile. The finally block switches it back on even if loading throws.
     */
    private final void restore() {
        setRedraw(false);
        try {
            AppResourceManager res = AppUIManager.getUserResources();
            if (name != null) {
                // A configuration in the update folder takes precedence; the repository copy is
                // used only when no update file exists.
                String f = AppSystem.getUpdateFolder() + name + EXTENSION;
                if (!File.exists(f)) {
                    f = AppSystem.getRepositoryFolder() + name + EXTENSION;
                }
                try {
                    LoadConfiguration(f);
                    Time datumF = AppWin32.getFileLastWriteTime(f);

                    // The user layout is applied only if its write time is not earlier than the
                    // configuration's. For example, with the configuration written at 10:00 and
                    // the layout at 09:00, the layout is skipped; at 10:00 or later it is loaded.
                    // This stops an old personal layout from overriding a newer configuration.
                    f = AppSystem.getUserFolder() + name + EXTENSION;
                    if (File.exists(f)) {
                        // Layout-File soll nur geladen werden, wenn es nicht aelter
                        // ist als das Konfigurationsfile.
                        Time datumL = AppWin32.getFileLastWriteTime(f);
                        if (datumL != null && datumL.compareTo(datumF) >= 0) {
                            LoadLayout(f);
                        }
                    }
                } catch (Throwable e) {
                    // By this point f may already hold the user layout path, so the message names
                    // whichever file was being handled when the failure happened.
                    AppDebug.println("Error loading configuration file: " + f);
                }
                // Runs even after a failed load, so whatever tools exist still get captions.
                translate();
            }
            if (AppCompilerDirectives.SYSTEMDESIGNER && Utils.stringsEqual(name, "Console")) {
                addDebugSupport();
            }
            // Each option falls back to the control's current value when the user resources hold
            // no stored entry. The entries are written by afterCustomize.
            setPersonalizedMenus(res.getProperty("CommandBar.PersonalizedMenus", getPersonalizedMenus()));
            setMenuAnimations(res.getProperty("CommandBar.MenuAnimations", getMenuAnimations()));
            setLargeIcons(res.getProperty("CommandBar.LargeIcons", getLargeIcons()));
            setShowToolTips(res.getProperty("CommandBar.ShowToolTips", getShowToolTips()));
            setShowShortcutsInToolTips(res.getProperty("CommandBar.ShortcutsInToolTips", getShowShortcutsInToolTips()));
        } finally {
            setRedraw(true);
        }

    }

    /**
     * Item throws when no toolbar named "Debug" exists, and that exception is used to create one.
     * The toolbar's tools are cleared and re-added on every call, so repeated calls do not
     * duplicate buttons. The "Designer" button is added only when its class can be loaded. The
     * remaining buttons depend on the MEMDEBUG and TIMEDEBUG switches, and their IDs must match
     * the branches in handleDebugTool.
     */
    private void addDebugSupport() {
        if (AppCompilerDirectives.SYSTEMDESIGNER) {
            boolean redraw = getRedraw();
            try {
                setRedraw(false);
                ISSToolBar toolBar = null;
                try {
                    toolBar = getToolBars().Item(new Variant("Debug"));
                } catch (RuntimeException e) {
                    toolBar = getToolBars().Add(new Variant("Debug"), new Variant(0));
                }

                toolBar.setVisible(true);
                toolBar.setAllowCustomize(false);

                ISSToolsCollection col = toolBar.getTools();
                col.Clear();
                Variant index = new Variant(0);
                Variant key = new Variant(-1);
                ISSTool t = col.Add("DebugTestForm", index, key);
                t.setDisplayStyle(1);
                t.setName("Test Form");

                try {
                    Class.forName("com.hp.util.IDKDesigner");
                    ISSTool d = col.Add("Designer", index, key);
                    d.setName("Designer...");
                    d.setDisplayStyle(1);
                } catch (Exception e) {
                }

                t = col.Add("DebugCollectGarbage", index, key);
                t.setName("Collect Garbage");
                t.setDisplayStyle(1);
                if (AppCompilerDirectives.MEMDEBUG) {
                    t = col.Add("DebugMemoryReport", index, key);
                    t.setName("Memory Report");
                    t.setDisplayStyle(1);
                }
                if (AppCompilerDirectives.TIMEDEBUG) {
                    t = col.Add("DebugClearTimeStats", index, key);
                    t.setName("Clear Time Statistics");
                    t.setDisplayStyle(1);
                    t = col.Add("DebugShowTimeStats", index, key);
                    t.setName("Show Time Statistics");
                    t.setDisplayStyle(1);
                }
                t = col.Add("DebugDisconnect", index, key);
                t.setName("Disconnect");
                t.setDisplayStyle(1);

                t = col.Add("FTPGet", index, key);
                t.setName("FTPGet");
                t.setDisplayStyle(1);
                t = col.Add("FTPPut", index, key);
                t.setName("FTPPut");
                t.setDisplayStyle(1);

                t = col.Add("ViewMonitorPane", new Variant(1), key);
                t.setDisplayStyle(3);
                t = col.Add("DebugRestart", index, key);
                t.setName("Restart");
                t.setDisplayStyle(1);
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            } finally {
                // Restores the caller's redraw state rather than forcing it on, so a call from
                // inside restore leaves drawing off until restore's own finally block.
                setRedraw(redraw);
            }
        }
    }

    private void memoryReport() {
        if (AppCompilerDirectives.SYSTEMDESIGNER && AppCompilerDirectives.MEMDEBUG) {
            // Integer division truncates to whole kilobytes; for example, 5,000,000 bytes prints
            // as 4882 kb.
            System.out.println("Free Memory             : " + Runtime.getRuntime().freeMemory() / 1024 + " kb.");
            System.out.println("Total Memory            : " + Runtime.getRuntime().totalMemory() / 1024 + " kb.");
            System.out.println("Arrow buttons           : " + AppArrowButton.nrOfInstances);
            System.out.println("Entities                : " + AppEntity.nrOfInstances);
        }
    }

    protected void onCreateHandle(Event e) {
        long startTime = 0;
        if (AppCompilerDirectives.TIMEDEBUG) {
            startTime = System.currentTimeMillis();
        }
        // The back color is set before the base handle exists, and on the restore path before the
        // layout is loaded.
        setBackColor(Color.CONTROL);
        if (createFlag) {
            // On this path the stored configuration and layout are loaded before the base class
            // creates the handle, and begin runs only afterwards.
            restore();
            super.onCreateHandle(e);
            begin();
        } else {
            super.onCreateHandle(e);
        }
        if (AppCompilerDirectives.TIMEDEBUG) {
            // Elapsed time is recorded under a fixed statistics key, which DebugShowTimeStats
            // later displays.
            AppTimeStats.addTime("ITSMUIOnCreateHandle", startTime, System.currentTimeMillis());
        }
    }

    public static Object getParam(int index) {
        // Returns whatever buildActionsMenu stored for that menu tool index: the entity for the
        // references entry, or an IAppActionInfo for an action entry.
        return htParams.getValue(new Integer(index));
    }

    /**
     * Erzeugt das Actions-Menue mit Verarbeitungs-Funktionen (Aktionen).
     */
    public void buildActionsMenu(Control c, ISSTool t, IAppEntity entity, AppEntityInfo eInfo) {
        // The previous redraw state and cursor are saved so that the finally block can restore
        // them whatever happens while the menu is built.
        boolean redraw = getRedraw();
        Cursor cu = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();
            setRedraw(false);
            ISSToolsCollection col = t.getMenu().getTools();
            col.Clear();
            // The submenu and the parameter table are cleared together, keeping menu indexes and
            // table keys in step.
            htParams.removeAllValues();
            if (entity != null && eInfo != null) {
                // The references entry always comes first, and its index is mapped to the entity
                // itself rather than to an action.
                ISSTool action = col.Add("ActionsReferences", null, null);
                ISSTool refTool = getTool("ActionsReferences");
                if (refTool != null) {
                    refTool.setVisible(true);
                }
                htParams.setValue(new Integer(action.getIndex()), entity);
                IAppActionInfo[] al;
                // With more than one row selected in a grid view, the menu keeps only the
                // references entry and lists no actions.
                if (c instanceof AppGridView && ((AppGridView) c).getSelectionCount() > 1) {
                    // Do nothing
                } else {
                    al = AppActions.getEntityActions(AppUIManager.getSession().getRoleInfo(), c, entity, eInfo.getID());
                    if (al != null && al.length > 0) {
                        final String std = "separator";
                        int type = -1;
                        for (int i = 0; i < al.length; i++) {
                            IAppActionInfo action2 = al[i];
                            // Makes sure a root tool with this command ID exists and carries the
                            // icon before the menu copy is added, because onExecute and getTool
                            // resolve tools by ID in the root collection.
                            addActionTool(action2.getCommandID(), action2.getIconName());
                            ISSTool mt = col.Add(action2.getCommandID(), null, null);
                            // Actions of type 1 get "..." appended to their menu text.
                            if (action2.getType() == 1) {
                                mt.setName(action2.toString() + "...");
                            } else {
                                mt.setName(action2.toString());
                            }
                            // Because type starts at -1, the first action also triggers a
                            // separator. For action types [1, 1, 2], separators are added after
                            // the first and after the third action.
                            if (type != action2.getType()) {
                                // falls type unterschiedlich ist dann Separator
                                col.Add(std, new Variant(8), new Variant(col.getCount()));
                            }
                            type = action2.getType();
                            // Keyed by the menu tool's index, which is how getParam later finds
                            // the action behind a clicked entry.
                            htParams.setValue(new Integer(mt.getIndex()), action2);
                        }
                    }
                }
            }
        } catch (Throwable tt) {
            AppUIManager.showErrorBox(tt);
        } finally {
            setRedraw(redraw);
            // Garbage collection and finalization are forced after each rebuild, along with
            // restoring the redraw state and the cursor, even when an error was shown.
            SystemX.gc();
            System.gc();
            System.runFinalization();
            AppCursor.setCurrent(cu);
        }
    }

    /**
     * Reached only from onExecute, when no command or action matched the tool in a designer build.
     * Each branch is selected by the tool ID that addDebugSupport assigned.
     */
    private void handleDebugTool(ISSTool t) {
        if (AppCompilerDirectives.SYSTEMDESIGNER) {
            String id = t.getID();
            if (id.equals("DebugTestForm")) {
                try {
                    ((Form) Class.forName("com.hp.ifc.ui.AppTest").newInstance()).show();
                } catch (Exception e) {
                    AppLog.log(e);
                }
            } else if (id.equals("Designer")) {
                try {
                    ((Form) Class.forName("com.hp.util.IDKDesigner").newInstance()).show();
                } catch (Exception e) {
                    AppLog.log(e);
                }
            } else if (id.equals("DebugMemoryReport")) {
                if (AppCompilerDirectives.MEMDEBUG) {
                    System.out.println("\n\n");
                    System.out.println("Memory Report before garbage collection");
                    System.out.println("=======================================");
                    // The memory report is printed before and after a forced collection, with a
                    // four-second pause between them, so the two outputs can be compared.
                    memoryReport();
                    System.gc();
                    SystemX.gc();
                    try {
                        Thread.sleep(4000);
                    } catch (Exception ee) {
                    }
                    AppConsole.getInstance().getStatusBar().setText("Garbage Collected.");
                    System.out.println("\n");
                    System.out.println("Memory Report after garbage collection");
                    System.out.println("=======================================");
                    memoryReport();
                    System.out.println("\n");
                    System.out.flush();
                }
            } else if (id.equals("DebugClearTimeStats")) {
                if (AppCompilerDirectives.TIMEDEBUG) {
                    AppTimeStats.clear();
                    AppConsole.getInstance().getStatusBar().setText("Time statistics cleared.");
                }
            } else if (id.equals("DebugShowTimeStats")) {
                if (AppCompilerDirectives.TIMEDEBUG) {
                    AppTimeStats.show();
                }
            } else if (id.equals("DebugCollectGarbage")) {
                System.gc();
                SystemX.gc();
                AppConsole.getInstance().getStatusBar().setText("Garbage Collected.");
            } else if (id.equals("DebugDisconnect")) {
                AppUIManager.getSession().disconnect();
            } else if (id.equals("FTPGet")) {
            } else if (id.equals("FTPPut")) {
            } else if (id.equals("DebugRestart")) {
                // The restart happens only when a console instance exists, and the status bar
                // reports progress before and after AppUIManager.init(true).
                AppConsole console = AppConsole.getInstance();
                if (console != null) {
                    console.getStatusBar().setText("Restarting UI Manager...");
                    AppUIManager.init(true);
                    console.getStatusBar().setText("UI Manager restarted.");
                }
            }
        }

    }

    private void toolClick(Object o, ToolClickEvent tce) {
        final CommandBarEvent event = new CommandBarEvent(this, 5, tce);
        // A click on tool index 34 never reaches the execute handlers. The parent area is
        // repainted first, then the role-checked customize dialog is opened.
        if (event.toolIndex == 34) {
            updateParent();
            customize();
        } else {
            onExecute(event);
        }
    }

    private void comboDropDown (Object o, ComboDropDownEvent cdde) {
        onExecute(new CommandBarEvent(this, 2,cdde));
    }

    /**
     * Liefert das Tool, dass mit der uebergebenen Id assoziiert ist.
     * Findet sich in der Commandbar kein Tool mit der uebergebenen Id so wird null geliefert.
     * @param id String
     * @return ISSTool
     */
    public ISSTool getTool(String id) {
        // Item throws for an unknown ID; that exception is swallowed here, so callers only ever
        // see null for a missing tool.
        ISSTool t = null;
        try {
            t = getTools().Item(new Variant(id));
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * Liefert das Tool zum uebergebenen Tool-Index.
     * @param toolIndex int
     * @return ISSTool
     */
    public ISSTool getTool(int toolIndex) {
        // Invalid indexes throw WFCInvalidEnumException, loading the enum class lazily for the
        // message. A valid index with no key, or a key with no matching tool in this bar, returns
        // null.
        if (CommandBarToolsEnum.valid(toolIndex)) {
            String key = CommandBarToolsEnum.getKeyForIndex(toolIndex);
            if (key != null) {
                return getTool(key);
            } else {
                return null;
            }
        } else {
            throw new WFCInvalidEnumException("toolIndex", toolIndex, commandBarToolsEnumClass != null ? commandBarToolsEnumClass : (commandBarToolsEnumClass = classForName("com.hp.ifc.ui.CommandBarToolsEnum")));
        }
    }

    /**
     * A missing tool is created at index 0 in the "Actions" category and marked non-customizable.
     * The icon is applied on every call, including for tools that already existed.
     */
    private void addActionTool(String commandId, String iconKey) {
        try {
            ISSTool t = getTool(commandId);
            if (t == null) {
                ISSToolsCollection col = getTools();
                Variant index = new Variant(0);
                t = col.Add(commandId, index, null);
                t.setCategory("Actions");
                t.setCustomizable(false);
            }
            if (t != null) {
                setIcon(t, iconKey);
            }
        } catch (Throwable e) {
            AppUIManager.showErrorBox(e);
        }
    }

    public void removeOnExecute(CommandBarEventHandler handler) {
        super.removeEventHandler(EVENT_EXECUTE,handler);
    }

    public final boolean getChecked(int toolIndex) {
        ISSTool t = getTool(toolIndex);
        if (t == null)
            return false;
        // Only state 1 counts as checked, matching setChecked, which writes 1 for true and 0 for
        // false. A missing tool reads as unchecked.
        if (t.getState() != 1)
            return false;
        return true;
    }

    public final void setChecked(int toolIndex, boolean b) {
        ISSTool t = getTool(toolIndex);
        if (t != null) {
            t.setState(b ? 1 : 0);
        }
    }

    /**
     * Initializes no OCX state, sets no name and registers none of the event handlers that the
     * named constructor adds. restore therefore loads nothing for such a bar.
     */
    public AppCommandBar() {
        this.name = null;
        createFlag = false;
    }

    /**
     * Erzeugt ein Commandbar, fuegt es dem uebergebenen Control hinzu und bringt es mit begin() zur Anzeige.
     * @param frameBezug Control
     * @param toolBarName String
     */
    public AppCommandBar(Control frameBezug, String toolBarName) {
        // The chained constructor registers the handlers; createFlag is then cleared so that later
        // handle creation does not restore a second time.
        this(toolBarName);
        createFlag = false;
        frameBezug.add(this);
        begin();
        // begin runs before restore here, the opposite order to onCreateHandle. The permission
        // loop below comes after restore so that it reaches the toolbars loaded from
        // configuration.
        restore();

        for (int i = 1; i <= getToolBars().getCount(); i++) {
            getToolBars().Item(new Variant(i)).setAllowCustomize(AppUIManager.getSession().getRoleInfo().customizeToolbarAllowed());
        }
        setAllowDrop(AppUIManager.getSession().getRoleInfo().customizeToolbarAllowed());

    }

    public AppCommandBar(String toolBarName) {
        name = toolBarName;
        // Handlers are bound by method name, so the private handler methods must keep exactly
        // these names and parameter types or binding fails.
        AppUIManager.initOCX(this, "AppCommandBar.resources", "sys$commandbar_ocxState");
        addOnToolClick(new ToolClickHandler(this, "toolClick"));
        addOnToolDropDown(new ToolDropDownHandler(this, "toolDropDown"));
        addOnToolLostFocus(new ToolLostFocusHandler(this, "toolLostFocus"));
        addOnToolKeyDown(new ToolKeyDownHandler(this, "toolKeyDown"));
        addOnComboDropDown(new ComboDropDownHandler(this,"comboDropDown"));
        addOnComboCloseUp(new ComboCloseUpHandler(this,"comboCloseUp"));
        addOnOnCustomize(new OnCustomizeHandler(this,"customize"));
        addOnAfterCustomize(new EventHandler(this,"afterCustomize"));
    }

    /**
     * Uebersetzt die Tools ueber die Labels "lbMENU" + Tool-Id.
     * Tools ohne Label erhalten ihre Id als Text und werden rot markiert.
     */
    public final void translate() {
        try {
            ISSToolsCollection col = this.getTools();
            int cnt = col.getCount();
            for (int i = 1; i <= cnt; i++) {
                ISSTool t = col.Item(new Variant(i));
                if (t != null) {
                    String toolid = t.getID();
                    String key = "lbMENU" + toolid;
                    String val = getLabel(key);
                    if (val == null) {
                        // A tool without a label gets its ID as caption and is marked red by the
                        // ChangeAll calls, which makes missing translations visible on screen.
                        t.ChangeAll(4, new Variant(toolid));
                        t.ChangeAll(3, new Variant(1));
                        t.ChangeAll(2, new Variant(Color.RED.getValue()));
                    } else {
                        t.ChangeAll(4, new Variant(val));
                        // Description and tooltip can come back as null when their "Desc" or
                        // "Tooltip" labels do not exist, even though the main caption was found.
                        t.setDescription(getLabel(key + "Desc"));
                        t.setToolTipText(getLabel(key + "Tooltip"));
                    }
                }
            }
        } catch(Throwable e) {
            AppLog.log(e);
        }
    }

    public void addOnExecute(CommandBarEventHandler handler) {
        // onExecute fetches the handler stored under EVENT_EXECUTE and invokes it before any
        // default processing.
        super.addEventHandler(EVENT_EXECUTE,handler);
    }

    private void comboCloseUp(Object o, ComboCloseUpEvent ce) {
        onExecute(new CommandBarEvent(this, 1, ce));
    }

    public final void setVisible(int toolIndex, boolean state) {
        ISSTool t = getTool(toolIndex);
        if (t != null) {
            t.setVisible(state);
        }
    }

    public final void setVisible(String id, boolean state) {
        ISSTool t = getTool(id);
        if (t != null) {
            t.setVisible(state);
        }
    }

    public final static void setIcon(ISSTool t, String iconKey) {
        // Nothing is changed when no key is given or when pictures in views are turned off. The
        // icon is requested with size argument 2.
        if (iconKey != null && ViewUtils.getShowPicturesInViews()) {
            setIcon(t, AppUIManager.getIcon(iconKey, 2));
        }
    }

    public final static void setIcon(ISSTool t, Icon image) {
        if (t != null) {
            if (image != null) {
                // The picture is created with ownership flag false, so it does not take ownership
                // of the icon's handle. The local COM reference is released once the tool holds
                // the picture.
                IPictureDisp pd = (IPictureDisp) Windows.OleCreatePictureIndirect(image.getPICTDESC(), IPictureDisp.iid, false);
                t.setPicture(pd);
                ComLib.release(pd);
            }
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy Class
     * fields can be filled inline inside expressions.
     */
    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Same as setIcon but for the picture shown when the tool is pressed.
     */
    public final static void setIconDown(ISSTool t, String iconKey) {
        if (iconKey != null && ViewUtils.getShowPicturesInViews()) {
            setIconDown(t, AppUIManager.getIcon(iconKey, 2));
        }
    }

    public final static void setIconDown(ISSTool t, Icon image) {
        if (t != null) {
            if (image != null) {
                IPictureDisp pd = (IPictureDisp) Windows.OleCreatePictureIndirect(image.getPICTDESC(), IPictureDisp.iid, false);
                t.setPictureDown(pd);
                ComLib.release(pd);
            }
        }
    }

    private void toolDropDown(Object o, ToolDropDownEvent tdde) {
        onExecute(new CommandBarEvent(this, 8, tdde));
    }

    private void updateParent() {
        Control c = getContainingForm();
        if (c != null) {
            // Invalidates only the bar's own rectangle on the containing form and repaints it at
            // once. This runs before handlers and the customize dialog take over.
            c.invalidate(getDisplayRect());
            c.update();
        }
    }

    /**
     * Setzt den Enabled-Zustand des ueber den Tool-Index identifizierten Tools.
     * Ist das Tool im Commandbar nicht vorhanden, so bewirkt der Aufruf nichts.
     * @param toolIndex int
     * @param state boolean
     */
    public final void setEnabled(int toolIndex, boolean state) {
        ISSTool t = getTool(toolIndex);
        if (t != null) {
            t.setEnabled(state);
        }
    }

    public final boolean getEnabled(int toolIndex) {
        // A missing tool reads as disabled rather than raising an error.
        ISSTool t = getTool(toolIndex);
        if (t == null)
            return false;
        return t.getEnabled();
    }

    protected void onExecute(CommandBarEvent cbe) {
        // Events that arrive while redraw is off, such as during restore or buildActionsMenu, are
        // dropped entirely.
        if (getRedraw()) {
            if (AppCompilerDirectives.DEBUG && cbe.tool.getID().startsWith("New")) {
                System.out.println("!");
            }
            // Es ist Aufgabe des EventHandlers, 'handled' auf 'true' zu setzen.  Andernfalls
            // erfolgt Default-Verarbeitung
            CommandBarEventHandler h = (CommandBarEventHandler)super.getEventHandler(EVENT_EXECUTE);
            if (h != null) {
                updateParent();
                h.invoke(this,cbe);
            }
            // Default processing is chosen from the tool ID. "Item$…" runs the NewEntity command.
            // "ToolBar$…" shows or hides the toolbar named by the tool's tag according to the
            // tool's state. Any other ID containing '$' runs the command named by the part before
            // the first '$', so "Print$3" runs "Print". An ID without '$' is looked up whole.
            if (!cbe.handled) {
                try {
                    AppCommand cmd = null;
                    String toolID = cbe.tool.getID();
                    int pos = toolID.indexOf('$');
                    if(pos>-1){
                        if(toolID.startsWith("Item$")){
                            cmd = AppCommandManager.get("NewEntity");
                        }else if(toolID.startsWith("ToolBar$")){
                            Variant key = cbe.tool.getTagVariant();
                            // Anzeige eines ToolBars umschalten
                            ISSToolBar tb = getToolBars().Item(key);
                            tb.setVisible(cbe.tool.getState() == 1);
                        }else{
                            cmd = AppCommandManager.get(toolID.substring(0, pos));
                        }
                    }else{
                        cmd = AppCommandManager.get(toolID);
                    }
                    if (cmd != null) {
                        AppDebug.println("Default Command: " + cmd);
                        cmd.execute(this, cbe);
                    } else {
                        IAppActionInfo action = AppActions.getAction(toolID);
                        if (action != null) {
                            action.getCommand().execute(action);
                        } else {
                            throw new CommandNotFoundException("Command " + name + " not found.\nCause: " + cbe.tool.getName());
                        }
                    }
                } catch (CommandNotFoundException e) {
                    // In designer builds an unresolved tool is handed to handleDebugTool;
                    // otherwise only the message is printed. Other exceptions are also just
                    // printed, so the caller never sees a failure.
                    if (AppCompilerDirectives.SYSTEMDESIGNER) {
                        if (!cbe.handled) {
                            handleDebugTool(cbe.tool);
                        }
                    } else {
                        AppDebug.println(e.getMessage());
                    }
                } catch (Exception e) {
                    AppDebug.println(e.getMessage());
                }
            }
        }
    }

    /**
     * Looks the key up as a static long field on AppLblEnum by reflection and resolves its label
     * text. Any failure, including a missing field, returns null, which translate treats as "no
     * label".
     */
    private static String getLabel(String key) {
        try {
            Class c = appLblEnumClass != null ? appLblEnumClass : (appLblEnumClass = classForName("com.hp.ifc.rep.AppLblEnum"));
            return AppUIManager.getLabelText(c.getDeclaredField(key).getLong(null));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Adds nothing to the base control's class info.
     */
    public static class ClassInfo extends SSActiveToolBars.ClassInfo {

    }
}
