package com.hp.ifc.ui;

import static com.hp.ifc.ui.AppCommandBarTest.click;
import static com.hp.ifc.ui.AppCommandBarTest.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.rep.views.AppChartViewInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListItem;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The dialogs the console's tools and menus open, clicked as the user does behind the logon
 * (TestConsole): the shortcut bar's add dialog, the time zone drop-down and its map, advanced
 * find on the items of the view, paste into a field of an item's form, and the viewer of the
 * items of a chart's point.
 */
class AppConsoleDialogsTest {

    @BeforeAll
    static void userFolder(@TempDir Path home) {
        TestConsole.userFolder(home);
    }

    /** File, New Shortcut: the items chosen in the dialog get a shortcut, whose click shows their view. */
    @Test
    void aShortcutAddedShowsTheItems() throws Exception {
        final AppConsole console = TestConsole.open();
        try {
            click(shown("File"), true);
            click(shown("FileNewShortcut"), false);
            final AppAddShortcutDialog dialog = (AppAddShortcutDialog) TestAdministratorConsole.waitForForm(AppAddShortcutDialog.class);
            final AppListView viewers = (AppListView) TestAdministratorConsole.field(dialog, "lvViewers");
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    ListItem[] items = viewers.getItems();
                    for (int i = 0; i < items.length; i++) {
                        // Selects and focuses each entry whose first subitem is the item entity's
                        // id.
                        if (items[i].getSubItem(0).equals(String.valueOf(AppDataFormTest.ITEM))) {
                            items[i].setSelected(true);
                            items[i].setFocused(true);
                        }
                    }
                    // a click on the chosen entry
                    JTable list = (JTable) TestConsole.component(dialog, JTable.class, null);
                    Rectangle r = list.getCellRect(list.getSelectedRow(), 0, true);
                    // A mouse click 5 pixels inside the selected row's first cell, as a user's
                    // click on the chosen entry.
                    list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
                    dialog.getButtonOK().performClick();
                }
            });
            TestAdministratorConsole.noErrorBox();
            // The user folder is new for this class and no other test in it adds a shortcut, so
            // the first group holds only this one.
            final AppShortcut[] shortcuts = console.getShortcutBar().getAllGroups()[0].getAllShortcuts();
            assertEquals(1, shortcuts.length);
            assertEquals(new AppOID(AppDataFormTest.ITEM), shortcuts[0].getData());
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    shortcuts[0].performClick();
                }
            });
            assertEquals(new AppOID(AppDataFormTest.ITEM), console.getViewPane().getViewer().getEntityInfo().getID());
        } finally {
            TestConsole.close(console);
        }
    }

    /**
     * The time zone tool's drop-down lists the zones offered; the one chosen is the time zone of
     * the program and of the account, and the tool shows its map.
     */
    @Test
    void theTimeZoneDropDownChoosesAZone() throws Exception {
        final AppConsole console = TestConsole.open();
        try {
            final AppTimeZoneInfo zone = AppTimeZoneInfo.getPrimaryTimeZone();
            click((AbstractButton) TestConsole.component(console, AbstractButton.class, "ViewTimeZone"), true);
            // The first zone item shown is expected to be the primary zone, named with its short
            // name at the end.
            JMenuItem item = (JMenuItem) shown(JMenuItem.class, null);
            assertNotNull(item, "no zone listed");
            assertTrue(item.getText().endsWith(" " + zone.getShortName()), item.getText());
            click(item, true);
            TestAdministratorConsole.noErrorBox();
            // The chosen zone becomes the program's current zone, the account's zone and the
            // tool's name.
            assertEquals(zone.getShortName(), AppTimeZone.getCurrentID());
            assertEquals(zone.getID(), AppUIManager.getSession().getApplAccount().getTimeZone());
            assertEquals(zone.getShortName(), console.getCommandBar().getTool(33).getName());

            // The tool now carries the zone's short name; clicking it opens the map, whose title
            // is the menu item's text.
            click(shown(zone.getShortName()), false);
            Form map = TestAdministratorConsole.waitForForm(AppImageBox.class);
            assertEquals(item.getText(), map.getText());
            TestAdministratorConsole.close(map);
        } finally {
            TestConsole.close(console);
        }
    }

    /** Tools, Advanced Find, with the items' view active: the find looks for the items. */
    @Test
    void advancedFindLooksForTheItemsOfTheView() throws Exception {
        final AppConsole console = TestConsole.open();
        try {
            final Control grid = (Control) TestConsole.showView(console, 130L);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // With the items' grid as the active control, Advanced Find takes the items as
                    // what to look for.
                    console.setActiveControl(grid);
                }
            });
            click(shown("Tools"), true);
            click(shown("ToolsAdvancedFind"), false);
            AppAdvancedFind find = (AppAdvancedFind) TestAdministratorConsole.waitForForm(AppAdvancedFind.class);
            TestAdministratorConsole.noErrorBox();
            assertEquals(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)), find.cbLookFor.getValue());
            assertTrue(find.getMultiSelect());
            TestAdministratorConsole.close(find);
        } finally {
            TestConsole.close(console);
        }
    }

    /** Edit, Paste on an item's form: the text of the clipboard goes into the field being edited. */
    @Test
    void textIsPastedIntoTheFieldOfAForm() throws Exception {
        final AppOID id = AppConsoleCommandsTest.item("pasted", new Integer(1));
        AppConsole console = TestConsole.open();
        final IAppDataWindow[] form = new IAppDataWindow[1];
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    form[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)), id);
                    form[0].open(id, false);
                    // The description field gets the focus and the clipboard is filled before the
                    // menu clicks, so the paste goes into that field.
                    form[0].getDataField(new AppOID(AppDataFormTest.DESCRIPTION)).focusToDelegate();
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("from the clipboard"), null);
                }
            });
            click((AbstractButton) TestConsole.component((Form) form[0], AbstractButton.class, "Edit"), true);
            click((AbstractButton) TestConsole.component((Form) form[0], AbstractButton.class, "EditPaste"), true);
            TestAdministratorConsole.noErrorBox();
            // The focused field is still the form's active control, and it now holds the pasted
            // text.
            assertEquals("from the clipboard", ((Form) form[0]).getActiveControl().getText());
        } finally {
            TestConsole.close(console);
        }
    }

    /** A double click on a point of a chart of the items shows the items of the point in the viewer. */
    @Test
    void theViewerShowsTheItemsOfAPointOfAChart() throws Exception {
        final AppConsole console = TestConsole.open();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    AppChartViewInfo chart = new AppChartViewInfo(new AppOID(AppDataFormTest.ITEM), null,
                        AppUIManager.getSession().getRoleInfo());
                    chart.setNewID();
                    chart.setXaxisAttribute(new AppOID[] {new AppOID(AppDataFormTest.CATEGORY)});
                    chart.setYAttribute(new AppOID[] {new AppOID(AppDataFormTest.QUANTITY)});
                    console.getViewPane().setView(chart);
                }
            });
            // the chart draws its points once it is laid out
            final boolean[] clicked = new boolean[1];
            // Up to 100 tries, 100 ms apart, so about 10 seconds for the chart to lay out and
            // draw.
            for (int i = 0; i < 100 && !clicked[0]; i++) {
                Thread.sleep(100);
                AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                    public void run() throws Exception {
                        // Runs on the event thread, since it reads the plot's layout and
                        // dispatches an event to it.
                        clicked[0] = doubleClickOnTheFirstPoint(TestConsole.component(console, axcontrols.ChartControl.class, null));
                    }
                });
            }
            assertTrue(clicked[0], "no point drawn");
            Form viewer = TestAdministratorConsole.waitForForm(AppViewerDialog.class);
            TestAdministratorConsole.noErrorBox();
            // the first point is category 160 'A', of item 150
            IAppEntitySetControl items = (IAppEntitySetControl) TestConsole.control(viewer, IAppEntitySetControl.class);
            assertEquals(Arrays.asList(new AppOID[] {new AppOID(150L)}), Arrays.asList(items.getEntitySet().getIdList()));
            TestAdministratorConsole.close(viewer);
        } finally {
            TestConsole.close(console);
        }
    }

    /** Double-clicks the chart stand-in's plot where its first point is drawn; false when none is. */
    private static boolean doubleClickOnTheFirstPoint(Object chart) throws Exception {
        // Before the chart is made there is no component yet, and the caller tries again.
        if (chart == null)
            return false;
        // The plot and its hit method are private, so they are reached by reflection.
        Field f = axcontrols.ChartControl.class.getDeclaredField("plot");
        f.setAccessible(true);
        JComponent plot = (JComponent) f.get(chart);
        Method hit = plot.getClass().getDeclaredMethod("hit", new Class[] {int.class, int.class});
        hit.setAccessible(true);
        // Tests every second pixel along both axes; a 200 by 100 plot takes 100 times 50, or 5000,
        // hit tests.
        for (int x = 0; x < plot.getWidth(); x += 2) {
            for (int y = 0; y < plot.getHeight(); y += 2) {
                // hit returns an array; a point whose second element is 0 is taken as the first
                // point.
                if (((int[]) hit.invoke(plot, new Object[] {new Integer(x), new Integer(y)}))[1] == 0) {
                    // A single MOUSE_CLICKED event with a click count of 2 counts as a double
                    // click.
                    plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 2, false, MouseEvent.BUTTON1));
                    return true;
                }
            }
        }
        // No point has been drawn yet, so the caller waits and tries again.
        return false;
    }
}
