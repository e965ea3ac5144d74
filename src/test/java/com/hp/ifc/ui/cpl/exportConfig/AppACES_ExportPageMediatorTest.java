package com.hp.ifc.ui.cpl.exportConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListItem;
import java.io.File;
import java.nio.file.Files;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The export wizard's pages export a view set to a file: the user picks the set on the view
 * sets page (Next waits for a set), names the files (the log level and pause lists keep their
 * preselected first entry), goes on to the progress page and starts; the file holds the objects
 * of the set's export view, and Next shows the final page.
 */
class AppACES_ExportPageMediatorTest {

    /** the export view sets and their name; the export views: name, item, view set */
    private static final long VIEW_SET = 281478807028206L;
    private static final long VIEW_SET_NAME = 281478807028211L;
    private static final long VIEW = 281478807028183L;
    private static final long VIEW_NAME = 281478807028187L;
    private static final long VIEW_ITEM = 281478807028188L;
    private static final long VIEW_INFO = 281478807028196L;
    private static final long VIEW_VIEW_SET = 5100600L;
    /** the time zones: the entity and its short name */
    private static final long ZONE = 2690908176L;
    private static final long SHORT = 2690908179L;
    /** the import mappings */
    private static final long MAPPINGS = 381184L;

    /**
     * JUnit makes a new folder for each test and removes it afterwards. The export, its log and
     * the export folder setting all point into it.
     */
    @TempDir
    File dir;

    @Test
    void theWizardExportsTheChosenViewSetToAFile() throws Exception {
        AppSession session = TestLogon.start();
        // Only the short name is selected and set. The export file is later checked for it as
        // >HEZ<.
        IAppEntity zone = session.getEntityHome(ZONE).openNew(new AppAttributeSelection(SHORT), false);
        zone.setValue(new AppOID(SHORT), "HEZ", false);
        zone.saveEdit();
        IAppEntity set = session.getEntityHome(VIEW_SET).openNew(new AppAttributeSelection(VIEW_SET_NAME), false);
        set.setValue(new AppOID(VIEW_SET_NAME), "HE set", false);
        set.saveEdit();
        // The selection names every attribute that the view is given below.
        AppAttributeSelection sel = new AppAttributeSelection(VIEW_NAME);
        sel.putValue(VIEW_ITEM);
        sel.putValue(VIEW_INFO);
        sel.putValue(VIEW_VIEW_SET);
        IAppEntity view = session.getEntityHome(VIEW).openNew(sel, false);
        view.setValue(new AppOID(VIEW_NAME), "time zones", false);
        // the export view makes its view info from its item: here all time zones
        view.setValue(new AppOID(VIEW_ITEM), new Long(ZONE), false);
        // The view belongs to the new set, so exporting the set exports this view.
        view.setValue(new AppOID(VIEW_VIEW_SET), set.getID(), false);
        view.saveEdit();

        // the export folder of the system panel's export and import sheet
        AppAdministratorConsole console = TestAdministratorConsole.open();
        // The export folder is set to the temporary folder. A file name given without a folder on
        // the wizard is written there.
        final AppACES_PropertySheet folders = (AppACES_PropertySheet) TestAdministratorConsole.openSheet(console, AppACES_PropertySheet.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(TestAdministratorConsole.page(folders, "GeneralPage"), "oExportFolder"), dir.getPath());
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions. invokeAndWait rethrows this
                    // wrapped in an InvocationTargetException, which fails the test.
                    throw new IllegalStateException(e);
                }
            }
        });
        // OK stores the folder. The wizard is then opened on its own, without the console.
        RuleDialogs.ok(folders);
        TestAdministratorConsole.close(console);

        // The view sets page shows each set's id as the first sub-item of its row, so rows are
        // matched on this string.
        final String setID = set.getID().toString();
        final File file = new File(dir, "export.xml");
        // One-element arrays carry values out of the event thread's Runnables, which can capture
        // only final locals. The values are asserted on the test thread after the export has run.
        final AppACES_ExportPageMediator[] wizard = new AppACES_ExportPageMediator[1];
        final boolean[] nextBeforeChoice = new boolean[1];
        final int[] preselected = new int[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                wizard[0] = new AppACES_ExportPageMediator();
                wizard[0].show();
                // The first Next leads to the view sets page. Next is read there before any set is
                // chosen and must be disabled.
                wizard[0].bNext.performClick();
                nextBeforeChoice[0] = wizard[0].bNext.getEnabled();
                try {
                    AppACES_ExportViewSetsPage page = (AppACES_ExportViewSetsPage) AppACES_ImportPageMediatorTest.field(wizard[0], "selectionPage");
                    AppListView available = (AppListView) AppACES_ImportPageMediatorTest.field(page, "availableViewGroupNames");
                    ListItem[] items = available.getItems();
                    // Only the new set's row is selected and every other row is deselected, so Add
                    // takes just that set.
                    for (int i = 0; i < items.length; i++)
                        items[i].setSelected(setID.equals(items[i].getSubItem(0)));
                    ((AppButton) AppACES_ImportPageMediatorTest.field(page, "bAdd")).performClick();
                    // a name without folder: the file is written into the export folder
                    ((AppEditField) AppACES_ImportPageMediatorTest.field(page, "expFileField")).setValue(file.getName());
                    ((AppEditField) AppACES_ImportPageMediatorTest.field(page, "logFileField")).setValue(new File(dir, "export.log").getPath());
                    // the log level and pause lists keep their preselected entry, the first of each
                    preselected[0] = page.getSelectedLogLevel();
                    preselected[1] = page.getSelectedPauseConditon();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Next goes to the progress page only after the set, file names and lists are all
                // in place.
                wizard[0].bNext.performClick();
            }
        });
        AppACES_ExportProgressPage progress = (AppACES_ExportProgressPage) AppACES_ImportPageMediatorTest.field(wizard[0], "progressPage");
        // Presses Start and waits up to 30 seconds for the export's worker thread.
        AppACES_ImportPageMediatorTest.start(progress);
        final AppACES_ExportFinalPage last = (AppACES_ExportFinalPage) AppACES_ImportPageMediatorTest.field(wizard[0], "finalPage");
        // This task is empty on purpose. invokeAndWait returns only after the events queued before
        // it have run, so the page has seen the worker's end before Next is pressed.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the worker's end reaches the page asynchronously; then Next goes to the final page
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                wizard[0].bNext.performClick();
            }
        });
        try {
            assertFalse(nextBeforeChoice[0], "Next before a view set is chosen");
            assertEquals(0, preselected[0], "log level");
            assertEquals(0, preselected[1], "pause condition");
            assertTrue(last.getVisible(), "the final page is shown");
            // The final page shows the log file's absolute path.
            assertEquals(new File(dir, "export.log").getAbsolutePath(),
                ((AppEditField) AppACES_ImportPageMediatorTest.field(last, "logFileLocation")).getValue());
            // The log is used as the message of the next assertions, so a failed export shows why.
            String log = new String(Files.readAllBytes(new File(dir, "export.log").toPath()), "UTF-8");
            assertEquals(0, wizard[0].getExitCode(), log);
            assertEquals(0, progress.getErrorCounter(), log);
            String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            // The zone is in the file under its own id, as a key attribute.
            assertTrue(xml.contains("key=\"" + zone.getID() + "\""), xml);
            assertTrue(xml.contains(">HEZ<"), xml);
            // Exactly one top-level object is exported, the one zone. String.valueOf makes the
            // check independent of the value's type.
            assertEquals("1", String.valueOf(progress.topLevelCompleted.getValue()));
        } finally {
            // The wizard is disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    wizard[0].dispose();
                }
            });
        }
    }

    /**
     * New in the console's export view sets node opens the set's dialog, New in its export views
     * node the view's form, whose item the user picks in the chooser of exportable items; the
     * saved set is listed on the wizard's view sets page.
     */
    @Test
    void aSetAndItsViewMadeInTheirNodesAreListedByTheWizard() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        // newInNode waits until the set's dialog is open.
        final IAppDataWindow set = newInNode(console, VIEW_SET, AppExportViewSetDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                enter(set, VIEW_SET_NAME, "dialog set");
                // OK on the dialog saves the set. Its id is given to the view below.
                press(set);
            }
        });
        final IAppDataWindow view = newInNode(console, VIEW, AppDataForm.class);
        final AppChooseExportView item = (AppChooseExportView) view.getDataField(new AppOID(VIEW_ITEM));
        // Posted without waiting, so the test thread can go on to find the chooser that onChoose
        // opens and close it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                item.onChoose(Event.EMPTY);
            }
        });
        final AppChooseExportViewItemDialog chooser = (AppChooseExportViewItemDialog) TestAdministratorConsole.waitForForm(AppChooseExportViewItemDialog.class);
        final AppListView[] available = new AppListView[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the import mappings' node of the data exchange
                chooser.setSelectedItem(new AppOID(MAPPINGS));
                // OK on the chooser puts the import mappings into the view's item field, as
                // checked after this block.
                press(chooser);
                enter(view, VIEW_NAME, "dialog view");
                enter(view, VIEW_VIEW_SET, set.getEntity().getID());
                // The view must save before the wizard is opened, so the wizard's list is read
                // after both the set and the view exist.
                assertTrue(((AppDataForm) view).save());
                ((AppDataForm) view).close();
                AppACES_ExportPageMediator wizard = new AppACES_ExportPageMediator();
                wizard.show();
                wizard.bNext.performClick();
                try {
                    available[0] = (AppListView) AppACES_ImportPageMediatorTest.field(AppACES_ImportPageMediatorTest.field(wizard, "selectionPage"), "availableViewGroupNames");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                wizard.dispose();
            }
        });
        TestAdministratorConsole.noErrorBox();
        assertEquals(new Long(MAPPINGS), view.getEntity().getValue(VIEW_ITEM));
        // Each id is followed by a space. That space keeps a shorter id from matching the front of
        // a longer one: 12 does not match "123 ".
        String listed = "";
        for (int i = 0; i < available[0].getItems().length; i++)
            listed += available[0].getItems()[i].getSubItem(0) + " ";
        assertTrue(listed.contains(set.getEntity().getID() + " "), listed);
        TestAdministratorConsole.close(console);
    }

    /** New in the node of the entity: the view shown there opens the entity's form of that class. */
    private static IAppDataWindow newInNode(AppAdministratorConsole console, long entity, Class form) throws Exception {
        final AppGridView viewer = (AppGridView) TestAdministratorConsole.showNode(console, AppObjectModel.getEntityInfo(new AppOID(entity)));
        // Posted without waiting, because the form that newItem opens is awaited from the test
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                viewer.newItem();
            }
        });
        return (IAppDataWindow) TestAdministratorConsole.waitForForm(form);
    }

    /** A value entered in the field of the attribute, as after an edit. */
    private static void enter(IAppDataWindow window, long attribute, Object value) {
        IAppDataField f = window.getDataField(new AppOID(attribute));
        // onValueChanged is called by hand, so the window takes the value as it would after the
        // user edits the field.
        f.setValue(value);
        ((AppAbstractDataField) f).onValueChanged(Event.EMPTY);
    }

    /**
     * Clicks the dialog's private OK button. Reflection failures are made unchecked because
     * callers run inside Runnable.run.
     */
    private static void press(Object dialog) {
        try {
            ((AppButton) TestAdministratorConsole.field(dialog, "oOKButton")).performClick();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
