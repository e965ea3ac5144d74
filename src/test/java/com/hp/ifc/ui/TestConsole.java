package com.hp.ifc.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.AppCompilerDirectives;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Splitter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.RootPaneContainer;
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

    /**
     * Makes the folder the user folder of the test JVM, where the console keeps its workspace;
     * called before the logon (TestLogon), which fixes the user folder.
     */
    public static void userFolder(Path folder) {
        System.setProperty("user.home", folder.toString());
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
        shortcutbar.addOnShortcutClick(new ShortcutClickEventHandler(c, "shortcutClick"));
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

    /** The form of that class that shows, null when none. */
    public static Form showing(Class type) {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++) {
            Object f = w[i].isShowing() && w[i] instanceof RootPaneContainer
                ? ((RootPaneContainer) w[i]).getRootPane().getClientProperty(Form.class) : null;
            if (type.isInstance(f))
                return (Form) f;
        }
        return null;
    }

    /**
     * The first component of the type that shows in the window of the form, with that name or (a
     * button) caption, or any when the name is null; null when none.
     */
    public static Component component(Form form, Class type, String name) {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++) {
            if (w[i].isShowing() && w[i] instanceof RootPaneContainer
                && ((RootPaneContainer) w[i]).getRootPane().getClientProperty(Form.class) == form)
                return component(w[i], type, name);
        }
        return null;
    }

    private static Component component(Component c, Class type, String name) {
        if (type.isInstance(c) && c.isShowing() && (name == null || name.equals(c.getName())
            || (c instanceof AbstractButton && name.equals(((AbstractButton) c).getText()))))
            return c;
        Component[] cs = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < cs.length; i++) {
            Component f = component(cs[i], type, name);
            if (f != null)
                return f;
        }
        return null;
    }

    /** The control of that class on the control or below it, null when none. */
    public static Control control(Control c, Class type) {
        if (type.isInstance(c))
            return c;
        Control[] cs = c.getControls();
        for (int i = 0; i < cs.length; i++) {
            Control f = control(cs[i], type);
            if (f != null)
                return f;
        }
        return null;
    }

    private static void set(AppConsole c, String name, Object value) throws Exception {
        Field f = AppConsole.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(c, value);
    }
}
