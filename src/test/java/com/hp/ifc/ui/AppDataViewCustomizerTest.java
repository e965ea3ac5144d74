package com.hp.ifc.ui;

import static com.hp.ifc.ui.AppCommandBarTest.click;
import static com.hp.ifc.ui.AppCommandBarTest.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.com.Variant;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Key;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.RadioButton;
import com.ms.win32.MSG;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The view customizer of the items' grid, opened from the column header menu of the console's
 * view as the user right-clicks it: its fields and sort dialogs change the view's columns and
 * its sort, which the grid shows once the customizer is closed with OK.
 */
class AppDataViewCustomizerTest {

    @BeforeAll
    static void userFolder(@TempDir Path home) {
        TestConsole.userFolder(home);
    }

    @Test
    void theCustomizerChangesTheColumnsAndTheSortOfAView() throws Exception {
        // Quantities 3 and 30: sorted by quantity descending, "sorted high" must come first.
        AppConsoleCommandsTest.item("sorted low", new Integer(3));
        AppConsoleCommandsTest.item("sorted high", new Integer(30));
        AppConsole console = TestConsole.open();
        try {
            final AppTableView grid = (AppTableView) TestConsole.showView(console, 130L);
            // The header menu is opened as the user does it; its ViewCustomizer item opens the
            // customizer.
            rightClickOnTheHeader((JTable) AppCommandBarTest.shown(JTable.class, null));
            click(shown("ViewCustomizer"), false);
            // The customizer is its own form; the test goes on once that form is up.
            final AppDataViewCustomizer customizer = (AppDataViewCustomizer) TestAdministratorConsole.waitForForm(AppDataViewCustomizer.class);

            // the fields: the description is no longer shown, the quantity is aligned right
            press(customizer, "FIELDS");
            final AppFieldsCustomizer fields = (AppFieldsCustomizer) TestAdministratorConsole.waitForForm(AppFieldsCustomizer.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    // Selects only the description, so Remove takes out that one field.
                    select((ListBox) TestAdministratorConsole.field(fields, "lbShownFields"), AppDataFormTest.DESCRIPTION);
                    ((Button) TestAdministratorConsole.field(fields, "bRemove")).performClick();
                }
            });
            press((Button) TestAdministratorConsole.field(fields, "bFormats"));
            final AppFieldFormatCustomizer formats = (AppFieldFormatCustomizer) TestAdministratorConsole.waitForForm(AppFieldFormatCustomizer.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    select((ListBox) TestAdministratorConsole.field(formats, "lbShownFields"), AppDataFormTest.QUANTITY);
                    ((RadioButton) TestAdministratorConsole.field(formats, "rbAlignRight")).setChecked(true);
                    // The formats dialog's OK comes first, then the fields dialog's OK: each
                    // dialog closes the one opened from it.
                    formats.getButtonOK().performClick();
                }
            });
            // Checked after each OK, so an error is tied to the dialog that raised it.
            TestAdministratorConsole.noErrorBox();
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    fields.getButtonOK().performClick();
                }
            });
            TestAdministratorConsole.noErrorBox();

            // the sort: by quantity, descending
            press(customizer, "SORTBY");
            final AppDataViewCustomizer.SortByDialog sort = (AppDataViewCustomizer.SortByDialog) TestAdministratorConsole.waitForForm(AppDataViewCustomizer.SortByDialog.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    // The first sort key's editor. Its combo lists the fields, and the quantity is
                    // chosen by attribute, not by place.
                    OrderEditor first = sort.orderEditor[0];
                    Object[] items = first.getComboBox().getItems();
                    // If no item matches, the key stays as it was and the checks below fail.
                    for (int i = 0; i < items.length; i++)
                        if (items[i] instanceof AppFieldInfo && ((AppFieldInfo) items[i]).equalAttribute(new AppOID[] {new AppOID(AppDataFormTest.QUANTITY)}))
                            first.getComboBox().setSelectedItem(items[i]);
                    ((RadioButton) TestAdministratorConsole.field(first, "rbDesc")).setChecked(true);
                    sort.getButtonOK().performClick();
                }
            });
            TestAdministratorConsole.noErrorBox();
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // The customizer's OK applies both changes to the view and closes it.
                    customizer.getButtonOK().performClick();
                }
            });
            TestAdministratorConsole.noErrorBox();
            assertFalse(customizer.getVisible());

            IAppViewInfo view = grid.getViewInfo();
            AppFieldInfo[] shownFields = view.getFields();
            for (int i = 0; i < shownFields.length; i++)
                assertFalse(shownFields[i].equalAttribute(new AppOID[] {new AppOID(AppDataFormTest.DESCRIPTION)}),
                    "the description is still shown");
            AppOrderInfo[] keys = view.getSortKeys();
            assertEquals(1, keys.length);
            assertTrue(keys[0].getFieldInfo().equalAttribute(new AppOID[] {new AppOID(AppDataFormTest.QUANTITY)}));
            // Sort order -1 is the descending order chosen with rbDesc.
            assertEquals(-1, keys[0].getSortOrder());
            // the grid shows no description column, the quantity to the right and the highest first
            JTable table = (JTable) AppCommandBarTest.shown(JTable.class, null);
            // Columns are named by attribute number. If there is no NAME column, name stays -1 and
            // getValueAt fails.
            int name = -1;
            for (int i = 0; i < table.getColumnCount(); i++) {
                assertFalse(String.valueOf(AppDataFormTest.DESCRIPTION).equals(table.getColumnName(i)), "the description is a column");
                if (String.valueOf(AppDataFormTest.NAME).equals(table.getColumnName(i)))
                    name = i;
            }
            // Row 0 holds the highest quantity, 30.
            assertEquals("sorted high", table.getValueAt(0, name));
            // 2 is the alignment expected once the quantity is set to align right.
            assertEquals(2, grid.getColumns().getItem(new Variant(grid.getColumnIndex(new AppOID[] {new AppOID(AppDataFormTest.QUANTITY)}))).getTextAlignment());
        } finally {
            TestConsole.close(console);
        }
    }

    /** A field moved down in the fields customizer and Cancel: the view's fields keep their places. */
    @Test
    void cancelInTheFieldsCustomizerKeepsTheOrderOfTheView() throws Exception {
        TestLogon.start();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                AppFieldInfo[] fields = AppDataViewManager.getView(new AppOID(130L)).getFields();
                // The places are copied first: the fields are the view's own objects, and Cancel
                // must leave them as they were.
                short[] places = new short[fields.length];
                for (int i = 0; i < fields.length; i++)
                    places[i] = fields[i].getColPosition();
                AppFieldsCustomizer customizer = new AppFieldsCustomizer();
                customizer.setViewInfo(AppDataViewManager.getView(new AppOID(130L)));
                ((ListBox) TestAdministratorConsole.field(customizer, "lbShownFields")).setSelectedIndex(0);
                ((Button) TestAdministratorConsole.field(customizer, "bMoveDown")).performClick();
                customizer.getButtonCancel().performClick();
                for (int i = 0; i < fields.length; i++)
                    assertEquals(places[i], fields[i].getColPosition(), "the place of field " + i);
            }
        });
    }

    /** Shift+F6 in the items' grid is not Shift+F5: the view the user changed stays the user's. */
    @Test
    void shiftF6KeepsTheUsersView() throws Exception {
        TestLogon.start();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                Form window = AppGanttViewTest.show(AppDataViewManager.getView(new AppOID(130L)));
                AppTableView grid = (AppTableView) ((AppDataViewPane) window.getControls()[0]).getViewer();
                // Registered as the user's view first, so the key has a user's view to keep. It is
                // cleared in finally so other tests see the stock view.
                AppDataViewManager.registerUserView(grid.getViewInfo());
                try {
                    // Shift+F6 is given to the grid as a command key, with an empty MSG.
                    grid.processCmdKey(new MSG(), Key.SHIFT | 0x75);
                    assertTrue(AppDataViewManager.isUserView(grid.getViewInfo()));
                } finally {
                    AppDataViewManager.clearUserView(grid.getViewInfo());
                    window.close();
                }
            }
        });
    }

    /** Clicks the summary button of the customizer whose index is in the field of that name. */
    private static void press(AppDataViewCustomizer customizer, String group) throws Exception {
        // The field named by the group holds the index of its button among the customizer's
        // controls.
        press((Button) customizer.getControl(((Integer) TestAdministratorConsole.field(customizer, group)).intValue()));
    }

    /** Clicks the button that opens a dialog. */
    private static void press(final Button button) {
        // The click is queued, not waited for. The dialog it opens is then handled by later steps,
        // and the test thread waits for it with waitForForm.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.performClick();
            }
        });
    }

    /** Selects just the field of the attribute in the list of fields. */
    private static void select(ListBox fields, long attribute) {
        // -1 clears the selection first, so only the attribute's field is left selected.
        fields.setSelectedIndex(-1);
        for (int i = 0; i < fields.getItemCount(); i++)
            if (((AppFieldInfo) fields.getItem(i)).equalAttribute(new AppOID[] {new AppOID(attribute)}))
                fields.setSelected(i, true);
    }

    /**
     * Right-clicks the header of the grid's first column: the mouse is moved there and the press
     * given to the header (under Xvfb without a window manager, the console's frame placed from its
     * workspace may stand elsewhere on the screen than Java reckons, so a press of the robot would
     * miss it); waits for the header menu.
     */
    static void rightClickOnTheHeader(final JTable table) throws Exception {
        Robot robot = new Robot();
        // Pending events are finished, so the header is laid out before its rectangle is read.
        robot.waitForIdle();
        final JTableHeader header = table.getTableHeader();
        java.awt.Rectangle cell = header.getHeaderRect(0);
        final Point p = new Point((int) cell.getCenterX(), (int) cell.getCenterY());
        final Point screen = new Point(p);
        // The screen point serves the mouse move and the event's screen coordinates; the press
        // itself uses header coordinates.
        SwingUtilities.convertPointToScreen(screen, header);
        robot.mouseMove(screen.x, screen.y);
        robot.waitForIdle();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Button 3 with popupTrigger true, so the header takes it as the menu's trigger.
                header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, p.x, p.y, screen.x, screen.y, 1, true, MouseEvent.BUTTON3));
            }
        });
        TestAdministratorConsole.noErrorBox();
        // Up to 50 waits of 100 ms, 5 s in all. It returns without failing if the menu never
        // shows, and the caller's next step then fails.
        for (int i = 0; i < 50 && shown("ViewCustomizer") == null; i++)
            Thread.sleep(100);
    }
}
