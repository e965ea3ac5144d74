package com.hp.ifc.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.AppCompilerDirectives;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Splitter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

/**
 * Test fixture: the console's main window (AppConsole) on the session of TestLogon. The console's
 * constructor logs on, and so ends at the licence check; the console is made without it (as an
 * AppConsole whose form is built, the way serialization makes an object) and then put together as
 * its constructor goes on after the logon: its command bar of the Console layout with the
 * console's own handler, status bar, shortcut bar, monitor pane and view pane with the console's
 * handlers, its workspace restored, and kept as the console's instance. The tools are then
 * clicked on its own bar and menus.
 */
public final class TestConsole {

    private TestConsole() {
    }

    /** Logs on (TestLogon) and shows the console; gives it. */
    public static AppConsole open() throws Exception {
        TestLogon.start();
        final AppConsole[] console = new AppConsole[1];
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    console[0] = build();
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        if (failure[0] != null)
            throw failure[0];
        return console[0];
    }

    private static AppConsole build() throws Exception {
        Constructor form = AppAbstractForm.class.getDeclaredConstructor();
        Class factory = Class.forName("sun.reflect.ReflectionFactory");
        Object reflection = factory.getMethod("getReflectionFactory").invoke(null);
        Constructor make = (Constructor) factory.getMethod("newConstructorForSerialization", Class.class, Constructor.class)
            .invoke(reflection, AppConsole.class, form);
        AppConsole c = (AppConsole) make.newInstance();
        AppCommandBar commandbar = new AppCommandBar(c, "Console");
        set(c, "commandbar", commandbar);
        commandbar.setEnabled(29, AppUIManager.getSession().getRoleInfo().defineViewsAllowed());
        commandbar.setEnabled(47, AppUIManager.getSession().getRoleInfo().changeOptionsAllowed());
        commandbar.setEnabled(48, AppUIManager.getSession().getRoleInfo().updateAllAllowed());
        commandbar.addOnExecute(new CommandBarEventHandler(c, "commandbarExecute"));
        AppStatusBar statusbar = new AppStatusBar();
        set(c, "statusbar", statusbar);
        AppShortcutBar shortcutbar = new AppShortcutBar();
        set(c, "shortcutbar", shortcutbar);
        AppMonitorPane monitorpane = new AppMonitorPane();
        monitorpane.setVisible(false);
        set(c, "monitorpane", monitorpane);
        Splitter mpSplitter = new Splitter();
        mpSplitter.setVisible(false);
        mpSplitter.setDock(2);
        set(c, "mpSplitter", mpSplitter);
        AppDataViewPane viewpane = new AppDataViewPane();
        viewpane.addOnEntityChanged(new ViewEventHandler(c, "viewpaneEntityChanged"));
        viewpane.addOnViewChanged(new ViewEventHandler(c, "viewpaneViewChanged"));
        viewpane.addOnViewerChanged(new ViewEventHandler(c, "viewpaneViewerChanged"));
        viewpane.addOnSelectedIdChanged(new ViewEventHandler(c, "selectedIdChanged"));
        set(c, "viewpane", viewpane);
        Splitter sbSplitter = new Splitter();
        set(c, "sbSplitter", sbSplitter);
        Panel main = new Panel();
        main.setDock(5);
        set(c, "main", main);
        c.setStartPosition(0);
        c.restoreWorkspace();
        if (AppCompilerDirectives.NOMONPANE)
            main.setNewControls(new Control[] {viewpane});
        else
            main.setNewControls(new Control[] {viewpane, mpSplitter, monitorpane});
        c.setNewControls(new Control[] {statusbar, sbSplitter, shortcutbar, main});
        commandbar.setEnabled(17, false);
        set(null, "self", c);
        c.show();
        Method initTimeZones = AppConsole.class.getDeclaredMethod("initTimeZoneSupport");
        initTimeZones.setAccessible(true);
        initTimeZones.invoke(c);
        return c;
    }

    /**
     * Shows the view in the console's view pane, as a click on a shortcut of its entity does;
     * gives the viewer.
     */
    public static IAppDataViewer showView(final AppConsole console, final long view) throws Exception {
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                console.getViewPane().setView(AppDataViewManager.getView(new AppOID(view)));
            }
        });
        return console.getViewPane().getViewer();
    }

    /** Closes the console's window and forgets it as the console's instance. */
    public static void close(AppConsole console) throws Exception {
        set(null, "self", null);
        TestAdministratorConsole.close(console);
    }

    private static void set(AppConsole c, String name, Object value) throws Exception {
        Field f = AppConsole.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(c, value);
    }
}
