package com.hp.ifc.ui;

import static com.hp.ifc.ui.AppCommandBarTest.click;
import static com.hp.ifc.ui.AppCommandBarTest.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.RadioButton;

import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Multiple update from the console's Tools menu on two items chosen in the items' grid (TestConsole):
 * the value given to a field is saved on both; the name, which the items require, is not offered to
 * be made empty, and an empty name is refused for both. Items whose save the server refuses are
 * listed in the error box.
 */
class AppMultipleUpdateDataDialogTest {

    /** whether the value dialog last opened offered to make the value empty */
    private static boolean makeEmpty;

    /**
     * Each run of the class gets the console's user folder in a fresh temporary directory.
     */
    @BeforeAll
    static void userFolder(@TempDir Path home) {
        TestConsole.userFolder(home);
    }

    @Test
    void twoItemsAreUpdatedAndTheirRequiredNameIsNotEmptied() throws Exception {
        final AppOID[] ids = {AppConsoleCommandsTest.item("multi one", new Integer(1)), AppConsoleCommandsTest.item("multi two", new Integer(2))};
        AppConsole console = TestConsole.open();
        try {
            // The view shown is cast to a grid, and update selects both items in it.
            AppGridView grid = (AppGridView) TestConsole.showView(console, 130L);
            update(grid, ids, AppDataFormTest.DESCRIPTION, "by both");
            // The description may be made empty, so its value dialog enables Make Empty.
            assertTrue(makeEmpty);
            assertNull(TestConsole.showing(AppMultiUpdateErrorBox.class), "errors shown for a saved update");
            for (int i = 0; i < ids.length; i++)
                assertEquals("by both", open(ids[i]).getValue(AppDataFormTest.DESCRIPTION));

            // A null value asks for an empty name, which is refused for both items.
            update(grid, ids, AppDataFormTest.NAME, null);
            assertFalse(makeEmpty, "the required name may be made empty");
            Form refused = TestAdministratorConsole.waitForForm(AppMultiUpdateErrorBox.class);
            // Two rows are listed, one for each refused item.
            assertEquals(2, ((AppErrorsGrid) TestConsole.control(refused, AppErrorsGrid.class)).getItems(3).length);
            TestAdministratorConsole.close(refused);
            // A refused update leaves each item's name as it was.
            assertEquals("multi one", open(ids[0]).getValue(AppDataFormTest.NAME));
            assertEquals("multi two", open(ids[1]).getValue(AppDataFormTest.NAME));
        } finally {
            // The console is closed even when an assertion above fails.
            TestConsole.close(console);
        }
    }

    /**
     * An update the server refuses (of an item saved elsewhere since the set read it) leaves the
     * item as it is; the set of the refused items, each with the message of its refusal, shows in
     * the error box, grouped by the message.
     */
    @Test
    void theItemsRefusedAreListedInTheErrorBox() throws Exception {
        AppOID[] ids = {AppConsoleCommandsTest.item("refused one", new Integer(1)), AppConsoleCommandsTest.item("refused two", new Integer(2))};
        IAppEntitySet items = TestLogon.start().getEntityHome(AppDataFormTest.ITEM).find(
            new AppAttributeSelection(AppDataFormTest.NAME), new AppWhere(AppDataFormTest.NAME, "refused*"));
        // null means no item was refused, so both items now carry "first".
        assertNull(items.multiUpdate(ids, updater(items, "first")));
        // Saving the first item on its own makes the set's copy of it older than the stored item.
        // This is what gets the second update refused for that item only.
        IAppEntity elsewhere = open(ids[0]);
        elsewhere.beginEdit();
        elsewhere.setValue(AppDataFormTest.DESCRIPTION, "elsewhere");
        elsewhere.saveEdit();

        final IAppEntitySet refused = items.multiUpdate(ids, updater(items, "second"));
        // Only the item saved elsewhere is refused; the other item takes the update.
        assertEquals(Arrays.asList(new AppOID[] {ids[0]}), Arrays.asList(refused.getIdList()));
        assertEquals("elsewhere", open(ids[0]).getValue(AppDataFormTest.DESCRIPTION));
        assertEquals("second", open(ids[1]).getValue(AppDataFormTest.DESCRIPTION));
        AppRecordset rows = refused.getRecordset();
        rows.moveFirst();
        // The last field of each refused row carries the message of its refusal.
        assertTrue(rows.getString(rows.getFields().length - 1).length() > 0, "no message");
        final AppMultiUpdateErrorBox[] box = new AppMultiUpdateErrorBox[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                box[0] = new AppMultiUpdateErrorBox(refused);
                box[0].show();
            }
        });
        TestAdministratorConsole.noErrorBox();
        AppErrorsGrid grid = (AppErrorsGrid) TestConsole.control(box[0], AppErrorsGrid.class);
        assertEquals(Arrays.asList(new AppOID[] {ids[0]}), Arrays.asList(grid.getItems(3)));
        // With one refused item there is one message, and so one group.
        assertEquals(1, grid.getGroups().getCount());
        TestAdministratorConsole.close(box[0]);
    }

    private static IAppEntity updater(IAppEntitySet items, String description) {
        // The updater carries the attribute selection the dialog offers, and the values set on it
        // go to every id passed to multiUpdate.
        IAppEntity updater = items.getMultiUpdateEntity(AppMultipleUpdateDataDialog.getAttributeSelection(items.getEntityInfo()));
        updater.setValue(AppDataFormTest.DESCRIPTION, description);
        return updater;
    }

    private static IAppEntity open(AppOID id) {
        // The item is read again through the entity home, not through the set's copy, so the test
        // sees what was stored.
        AppAttributeSelection selection = new AppAttributeSelection(AppDataFormTest.NAME);
        selection.putValue(AppDataFormTest.DESCRIPTION);
        return TestLogon.start().getEntityHome(AppDataFormTest.ITEM).open(id, selection);
    }

    /**
     * Chooses the items in the grid, clicks Tools, Multiple Update, opens the row of the attribute
     * in the dialog, gives the value and confirms both dialogs.
     */
    private static void update(final AppGridView grid, final AppOID[] ids, final long attribute, final Object value) throws Exception {
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                grid.setSelectedItems(ids);
            }
        });
        // Tools is opened first so that its Multiple Update entry is shown to be clicked.
        click(shown("Tools"), true);
        click(shown("ToolsMultiUpdate"), false);
        final AppMultipleUpdateDataDialog dialog = (AppMultipleUpdateDataDialog) TestAdministratorConsole.waitForForm(AppMultipleUpdateDataDialog.class);
        final AppMultipleUpdateDataDialog.AttributesGrid attributes = (AppMultipleUpdateDataDialog.AttributesGrid) TestAdministratorConsole.field(dialog, "attributesGrid");
        final String caption = AppObjectModel.getAttributeInfo(new AppOID(attribute)).getText();
        // Queued to run later, because opening the row shows the value dialog, which the test then
        // waits for from here.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Rows count from 1. Column 1 holds the attribute's caption and column 2 is
                // opened. If no row matches, nothing opens and the value dialog never shows.
                for (int row = 1; row <= attributes.getItemCount(); row++) {
                    attributes.setRow(row);
                    if (caption.equals(String.valueOf(attributes.getValue((short) 1)))) {
                        attributes.openItems(2);
                        return;
                    }
                }
            }
        });
        final AppMultipleUpdateDataDialog.ValueDialog valueDialog = (AppMultipleUpdateDataDialog.ValueDialog) TestAdministratorConsole.waitForForm(AppMultipleUpdateDataDialog.ValueDialog.class);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                // Read before the value is set, to record whether the attribute may be made empty.
                makeEmpty = ((RadioButton) TestAdministratorConsole.field(valueDialog, "rbMakeEmpty")).getEnabled();
                ((IAppDataField) TestAdministratorConsole.field(valueDialog, "dAttribute")).setValue(value);
                valueDialog.getButtonOK().performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // not waited for: the error box of refused items is modal
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.getButtonOK().performClick();
            }
        });
        // Waits up to 300 × 100 ms = 30 s for the dialog to close or for the error box to show,
        // whichever comes first.
        for (int i = 0; i < 300 && dialog.getVisible() && TestConsole.showing(AppMultiUpdateErrorBox.class) == null; i++)
            Thread.sleep(100);
        TestAdministratorConsole.noErrorBox();
    }
}
