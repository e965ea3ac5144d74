package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppExtenderInfo;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.IAppDataViewer;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.util.HashTable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * For the tests of the administrator console and the dialogs it opens: the console opened
 * behind the logon (TestLogon), a user's answer to a question, and a check that no error box
 * came up.
 */
public final class TestAdministratorConsole {

    /**
     * Only static helpers; never instantiated.
     */
    private TestAdministratorConsole() {
    }

    /** Logs on (TestLogon) and opens the console. */
    public static AppAdministratorConsole open() throws Exception {
        TestLogon.start();
        final AppAdministratorConsole[] console = new AppAdministratorConsole[1];
        // The console is built and shown on the event thread, and the array brings it back to the
        // test thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                console[0] = new AppAdministratorConsole();
                console[0].show();
            }
        });
        return console[0];
    }

    /** Chooses the control panel in the console's tree, which shows the system panel. */
    public static void showControlPanel(AppAdministratorConsole console) throws Exception {
        showView(console, AppSystemPanelViewInfo.class);
    }

    /**
     * Opens the console and checks saveAndShowAgain with the sheet the system panel opens for the
     * extension of that class (panelSheet).
     */
    public static void saveAndShowAgainFromPanel(Class extenderInfo, String page, String name, Object value) throws Exception {
        // The console is closed even when the check fails.
        AppAdministratorConsole console = open();
        try {
            saveAndShowAgain(panelSheet(console, extenderInfo), page, name, value);
        } finally {
            close(console);
        }
    }

    /**
     * Chooses the control panel and gives the class the system panel opens for its item of the
     * extension (a cartridge's ExtenderInfo) of that class, as a double click on it does.
     */
    public static Class panelSheet(AppAdministratorConsole console, Class extenderInfo) throws Exception {
        showControlPanel(console);
        // The viewer is read after showControlPanel has waited for the choice to be handled.
        Object panel = ((AppDataViewPane) field(console, "oViewPane")).getViewer();
        ListItem[] items = ((ListView) field(panel, "listview")).getItems();
        for (int i = 0; i < items.length; i++) {
            // Sub-item 1 holds the extension's class name. htExtenders is keyed by the same name
            // and gives the ExtenderInfo whose extender class is the sheet.
            if (items[i].getSubItem(1).equals(extenderInfo.getName()))
                return ((AppExtenderInfo) ((HashTable) field(panel, "htExtenders")).getValue(extenderInfo.getName())).getExtenderClass();
        }
        // Reached when no row of the panel carries that name.
        throw new AssertionError("the system panel does not list " + extenderInfo.getName());
    }

    /**
     * Opens the settings sheet of that class from the system panel of the control panel, as a
     * double click on its item does; gives the sheet.
     */
    public static Form openSheet(AppAdministratorConsole console, Class sheet) throws Exception {
        return openSheet(console, AppSystemPanelViewInfo.class, sheet);
    }

    /** Opens the settings sheet of that class from the panel of that view info (a panel's list). */
    public static Form openSheet(AppAdministratorConsole console, Class panel, Class sheet) throws Exception {
        showView(console, panel);
        // Read after showView has waited, so this is the list of the panel just chosen.
        final ListView list = (ListView) field(((AppDataViewPane) field(console, "oViewPane")).getViewer(), "listview");
        final ListItem[] items = list.getItems();
        final String name = sheet.getName();
        final boolean[] listed = new boolean[1];
        // selected on the event thread, which lays the list out
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < items.length; i++) {
                    // Every item is set, so only the sheet's item ends up selected and the double
                    // click opens nothing else.
                    items[i].setSelected(name.equals(items[i].getSubItem(1)));
                    listed[0] |= name.equals(items[i].getSubItem(1));
                }
            }
        });
        assertTrue(listed[0], name + " is not listed");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    // onDoubleClick is declared on Control and not public, so it is made
                    // accessible. invokeLater keeps this thread free while the sheet opens, and
                    // waitForSheet finds it.
                    Method m = Control.class.getDeclaredMethod("onDoubleClick", new Class[] {Event.class});
                    m.setAccessible(true);
                    m.invoke(list, new Object[] {Event.EMPTY});
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return waitForSheet(sheet);
    }

    /** Waits until a property sheet of that class shows and tracks its changes; gives it. */
    public static Form waitForSheet(Class sheet) throws Exception {
        Form shown = waitForForm(sheet);
        // the user changes it once it is active: a sheet tracks its changes from then on
        for (long end = System.currentTimeMillis() + 20000; !Boolean.TRUE.equals(field(shown, "bTracking")) && System.currentTimeMillis() < end; Thread.sleep(50))
            ;
        // When 20 seconds pass without tracking, the sheet is still returned and no assertion is
        // made.
        return shown;
    }

    /** Chooses the node of the view of that class in the console's tree; gives the view shown. */
    public static IAppDataViewer showView(AppAdministratorConsole console, Class viewInfo) throws Exception {
        return showNode(console, viewInfo);
    }

    /** Chooses the node of that key (of a key of that class) in the console's tree; gives the view shown. */
    public static IAppDataViewer showNode(AppAdministratorConsole console, Object key) throws Exception {
        // Both the tree and the pane are private fields of the console and are read by reflection.
        final AppTreeView tree = (AppTreeView) field(console, "treeview");
        final AppTreeNode node = find(tree.getNodes(), key);
        assertNotNull(node, "no node of " + key);
        // Selected later on the event thread. noErrorBox then waits for the selection and what it
        // posted, failing on an error box.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tree.setSelectedNode(node);
            }
        });
        noErrorBox();
        return ((AppDataViewPane) field(console, "oViewPane")).getViewer();
    }

    /**
     * Chooses the node that shows the view of that entity filtered by that value (a rule node of
     * an entity: its key the rule entity, filtered by the entity); gives the view shown.
     */
    public static IAppDataViewer showFilteredNode(AppAdministratorConsole console, long entity, long value) throws Exception {
        final AppTreeView tree = (AppTreeView) field(console, "treeview");
        final AppTreeNode node = filteredNode(tree.getNodes(), new AppOID(entity), new AppOID(value));
        assertNotNull(node, "no node of " + entity + " filtered by " + value);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tree.setSelectedNode(node);
            }
        });
        noErrorBox();
        return ((AppDataViewPane) field(console, "oViewPane")).getViewer();
    }

    /**
     * Depth first, with each node checked before its children; the first match wins. A null array
     * of nodes counts as empty.
     */
    private static AppTreeNode filteredNode(TreeNode[] nodes, AppOID entity, AppOID value) throws Exception {
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            // Only AppTreeNodes carry a key; other nodes are searched below but never match.
            Object key = nodes[i] instanceof AppTreeNode ? ((AppTreeNode) nodes[i]).getKey() : null;
            // the console's filtered views (a private class of it)
            if (key != null && key.getClass().getName().endsWith("$FilteredView")
                && entity.equals(((AppEntityInfo) call(key, "getEntityInfo")).getID())
                && value.equals(call(key, "getFilteredValue")))
                return (AppTreeNode) nodes[i];
            AppTreeNode n = filteredNode(nodes[i].getNodes(), entity, value);
            if (n != null)
                return n;
        }
        return null;
    }

    /**
     * getMethod finds public methods only. setAccessible is still needed, because the declaring
     * class is private to the console.
     */
    private static Object call(Object o, String name) throws Exception {
        Method m = o.getClass().getMethod(name, new Class[0]);
        m.setAccessible(true);
        return m.invoke(o, new Object[0]);
    }

    /**
     * A Class key matches any node key that is an instance of it; any other key matches by equals.
     * Depth first, and the first match wins.
     */
    private static AppTreeNode find(TreeNode[] nodes, Object key) {
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            Object k = nodes[i] instanceof AppTreeNode ? ((AppTreeNode) nodes[i]).getKey() : null;
            if (key instanceof Class ? ((Class) key).isInstance(k) : key.equals(k))
                return (AppTreeNode) nodes[i];
            AppTreeNode n = find(nodes[i].getNodes(), key);
            if (n != null)
                return n;
        }
        return null;
    }

    /**
     * Disposed on the event thread; the call waits until that is done.
     */
    public static void close(final Form form) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                form.dispose();
            }
        });
    }

    /**
     * Opens the property sheet of that class (its constructor without arguments), sets the field
     * of that name on its page of that class name to the value, saves and closes the sheet; checks
     * that it was saved and that the sheet opened again shows the value.
     */
    public static void saveAndShowAgain(final Class sheetClass, final String page, final String name, final Object value) throws Exception {
        final AppPropertySheet[] sheet = new AppPropertySheet[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // newInstance needs a public constructor without arguments. Checked exceptions
                    // are wrapped, because run cannot throw them.
                    sheet[0] = (AppPropertySheet) sheetClass.newInstance();
                    field(sheet[0], page, name).setValue(value);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Saved and disposed in the same event-thread call, so the sheet never shows.
                sheet[0].save();
                sheet[0].dispose();
            }
        });
        // Read after the runnable is done, and the dirty flag has to be cleared by the save.
        assertFalse(sheet[0].getDirty(), "the sheet was not saved");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // A second sheet reads the values again.
                    sheet[0] = (AppPropertySheet) sheetClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        try {
            AppAbstractDataField f = field(sheet[0], page, name);
            // An edit field is compared by its text, so value has to be a String for those; other
            // fields are compared by getValue.
            assertEquals(value, f instanceof AppEditField ? ((AppEditField) f).getValueAsString() : f.getValue());
        } finally {
            close(sheet[0]);
        }
    }

    private static AppAbstractDataField field(AppPropertySheet sheet, String page, String name) throws Exception {
        return (AppAbstractDataField) field(page(sheet, page), name);
    }

    /** The page of the sheet whose class has that simple name. */
    public static IAppPropertyPage page(AppPropertySheet sheet, String page) {
        // The first page whose class has that simple name; an inner class's simple name leaves out
        // its outer class.
        IAppPropertyPage[] pages = sheet.getPages();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].getClass().getSimpleName().equals(page))
                return pages[i];
        }
        throw new IllegalStateException("no " + page);
    }

    /** A field of the object or of one of its superclasses. */
    public static Object field(Object o, String name) throws Exception {
        // The nearest class that declares the name wins, so a field in a subclass hides one of the
        // same name higher up.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The node of the tree (or below it) for the object with the id. */
    public static AppTreeNode find(TreeNode[] nodes, AppOID id) {
        // Matches by the node's ID, not its key. Depth first, and the first match wins; a null
        // array counts as empty.
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            if (nodes[i] instanceof AppTreeNode && id.equals(((AppTreeNode) nodes[i]).getID()))
                return (AppTreeNode) nodes[i];
            AppTreeNode n = find(nodes[i].getNodes(), id);
            if (n != null)
                return n;
        }
        return null;
    }

    /** Waits until a form of that class shows, and gives it. */
    public static Form waitForForm(Class type) throws InterruptedException {
        // Polls every 50 ms for up to 20 seconds. The Form is found as the root pane's client
        // property under Form.class, and subclasses of the type count.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing() && windows[i] instanceof RootPaneContainer) {
                    Object f = ((RootPaneContainer) windows[i]).getRootPane().getClientProperty(Form.class);
                    if (type.isInstance(f))
                        return (Form) f;
                }
            }
        }
        throw new AssertionError("no " + type.getName() + " opened");
    }

    /** Chooses the object in the view, as a click does, and checks that it is chosen. */
    public static void select(final AppGridView view, final AppOID id) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view.moveToID(id);
                assertEquals(id, view.getSelectedID());
            }
        });
    }

    /** Chooses the object in the view and opens it, as a double click does; gives the form of that class that opens. */
    public static Form open(final AppGridView view, AppOID id, Class form) throws Exception {
        select(view, id);
        // invokeLater, so a form that opens modally cannot hold this thread; waitForForm finds it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                view.openItems(2);
            }
        });
        return waitForForm(form);
    }

    /** Presses the button of that field name in the AppMessageBox that opens. */
    public static void pressMessageBox(String button) throws Exception {
        // Waits for the message box to show, then clicks the button on the event thread.
        final com.ms.wfc.ui.Button b = (com.ms.wfc.ui.Button) field(waitForForm(AppMessageBox.class), button);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.performClick();
            }
        });
    }

    /** Answers the question box (MessageBox) that opens with the button of that text. */
    public static void answer(final String button) throws Exception {
        // Polls every 50 ms for up to 20 seconds. Only the first showing dialog that holds a
        // JOptionPane is answered.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i] instanceof JDialog && windows[i].isShowing()) {
                    final JOptionPane pane = pane(windows[i]);
                    if (pane != null) {
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                // Setting the pane's value to the button's text is what choosing
                                // that option does, and it closes the dialog built from the pane.
                                pane.setValue(button);
                            }
                        });
                        return;
                    }
                }
            }
        }
        fail("no question box opened");
    }

    /**
     * Searches the component tree depth first.
     */
    private static JOptionPane pane(Component c) {
        if (c instanceof JOptionPane)
            return (JOptionPane) c;
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                JOptionPane p = pane(children[i]);
                if (p != null)
                    return p;
            }
        }
        return null;
    }

    /**
     * Waits until the events posted so far are done; an error box shown meanwhile is closed and
     * its text fails the test.
     */
    public static void noErrorBox() throws Exception {
        final boolean[] done = new boolean[1];
        // Posted to the end of the event queue: once it has run, every event posted before it has
        // run too.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                done[0] = true;
            }
        });
        // Gives the queue 20 seconds.
        waitWithoutErrorBox(done, 20000, "the console is busy");
    }

    /**
     * Waits up to that many milliseconds until done[0] is set; an error box shown meanwhile is
     * closed and its text fails the test, as does the wait running out (with the message busy).
     */
    public static void waitWithoutErrorBox(boolean[] done, long millis, String busy) throws Exception {
        // Checks every 50 ms for an error box until done is set or the time runs out.
        for (long end = System.currentTimeMillis() + millis; !done[0] && System.currentTimeMillis() < end; Thread.sleep(50)) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing() && windows[i] instanceof RootPaneContainer) {
                    final Object f = ((RootPaneContainer) windows[i]).getRootPane().getClientProperty(Form.class);
                    if (f instanceof AppMessageBox) {
                        // The text is read before the box is closed, so the failure can report it.
                        String text = String.valueOf(field(f, "sDetails")) + " / " + ((Control) field(f, "eText")).getText();
                        // The box is closed on the event thread, so it does not stay up for the
                        // next test; fail then ends this one at once.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                ((AppMessageBox) f).close();
                            }
                        });
                        fail("error box: " + text);
                    }
                }
            }
        }
        // Reached with done still false only when the time ran out.
        assertTrue(done[0], busy);
    }
}
