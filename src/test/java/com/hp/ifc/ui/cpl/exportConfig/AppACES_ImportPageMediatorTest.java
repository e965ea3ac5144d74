package com.hp.ifc.ui.cpl.exportConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.rep.exportConfig.AppExportTestAccess;
import com.hp.ifc.rep.exportConfig.AppImportWorkerThread;
import com.hp.ifc.rep.exportConfig.AppPauseCondition;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListItem;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A configuration object exported to a file (by the export's visitor and consumer) is imported
 * by the import wizard into a repository that lacks it: the user adds the file, goes on to the
 * progress page and starts; the object comes back with its id and its values.
 */
class AppACES_ImportPageMediatorTest {

    /** the time zones of the repository: short name, long name, additional */
    private static final long ZONE = 2690908176L;
    private static final long SHORT = 2690908179L;
    private static final long LONG = 2690908180L;
    private static final long ADDITIONAL = 2730885129L;

    @TempDir
    File dir;

    @Test
    void theWizardImportsAnExportedObjectWhereItIsMissing() throws Exception {
        AppSession session = TestLogon.start();
        AppEntityHome home = session.getEntityHome(ZONE);
        // All three attributes that are set below are selected, and the same selection is used to
        // read the object back.
        final AppAttributeSelection sel = new AppAttributeSelection(SHORT);
        sel.putValue(LONG);
        sel.putValue(ADDITIONAL);
        IAppEntity zone = home.openNew(sel, false);
        // the role of the test's account may not change time zones; the object is made as data
        zone.setValue(new AppOID(SHORT), "H5X", false);
        zone.setValue(new AppOID(LONG), "H5 export zone", false);
        zone.setValue(new AppOID(ADDITIONAL), Boolean.TRUE, false);
        zone.saveEdit();
        AppOID id = zone.getID();

        final File file = new File(dir, "zones.xml");
        // Only this one object is exported, before it is removed from the database.
        AppExportTestAccess.export(session, new AppOID(ZONE), new AppOID[] {id}, file);

        // the database imported into lacks the object
        Connection c = AppConnectionPool.getConnection(11);
        try {
            // The row is deleted directly in the database. Exactly one row must go, so the id
            // names one object.
            PreparedStatement delete = c.prepareStatement("DELETE FROM rep_time_zones WHERE tzn_oid = ?");
            delete.setLong(1, id.longValue());
            assertEquals(1, delete.executeUpdate());
            delete.close();
        } finally {
            c.close();
        }
        // The object must be missing before the import. Otherwise finding it afterwards would
        // prove nothing.
        assertNull(home.open(id, sel));

        // An array, so that the Runnable in the finally block can dispose the wizard.
        final AppACES_ImportPageMediator[] wizard = {wizard(file, new File(dir, "import.log").getPath(), AppPauseCondition.NEVER)};
        AppACES_ImportProgressPage progress = (AppACES_ImportProgressPage) field(wizard[0], "progressPage");
        start(progress);
        try {
            IAppEntity back = home.open(id, sel);
            // The import's log is the failure message when the object did not come back.
            assertNotNull(back, "not imported; the import's log: " + new String(java.nio.file.Files.readAllBytes(new File(dir, "import.log").toPath()), "UTF-8"));
            assertEquals("H5X", back.getValueAsString(SHORT));
            assertEquals("H5 export zone", back.getValueAsString(LONG));
            assertEquals(true, back.getValueAsBoolean(ADDITIONAL));
            assertEquals(0, wizard[0].getExitCode());
            assertEquals(0, progress.getErrorCounter());
            // Exactly one top-level object was imported.
            assertEquals("1", String.valueOf(progress.topLevelCompleted.getValue()));
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    wizard[0].dispose();
                }
            });
        }
    }

    /**
     * An object that is there already is left as it is, with a warning, unless the import is
     * asked to update it.
     */
    @Test
    void anObjectThatIsThereIsUpdatedOnlyWhenAsked() throws Exception {
        AppSession session = TestLogon.start();
        AppEntityHome home = session.getEntityHome(ZONE);
        AppAttributeSelection sel = new AppAttributeSelection(SHORT);
        sel.putValue(LONG);
        IAppEntity zone = home.openNew(sel, false);
        zone.setValue(new AppOID(SHORT), "H5U", false);
        zone.setValue(new AppOID(LONG), "exported", false);
        zone.saveEdit();
        AppOID id = zone.getID();
        File file = new File(dir, "zone.xml");
        // The file holds "exported". The repository is then changed to "changed", so the two
        // differ when the file is imported.
        AppExportTestAccess.export(session, new AppOID(ZONE), new AppOID[] {id}, file);
        IAppEntity changed = home.open(id, sel);
        changed.beginEdit(false);
        changed.setValue(new AppOID(LONG), "changed", false);
        changed.saveEdit();

        // Without update, the object is kept as "changed" and one warning is counted.
        AppImportWorkerThread keep = importFile(session, file, false);
        assertEquals(1, keep.getImpState().getNrOfWarnings());
        assertEquals("changed", home.open(id, sel).getValueAsString(LONG));

        // With update, the file's value replaces the change, with no warning and no error. The
        // last error is the failure message.
        AppImportWorkerThread update = importFile(session, file, true);
        assertEquals(0, update.getImpState().getNrOfWarnings());
        assertEquals(0, update.getImpState().getNrOfErrors(), update.getImpState().getLastError());
        assertEquals("exported", home.open(id, sel).getValueAsString(LONG));
    }

    /**
     * With the import's log folder set in the system panel's export and import sheet, a log file
     * named without folder is written there; an import that pauses on a warning shows the run-time
     * dialog with the log's tail, and goes on when the dialog is left with its cancel button.
     */
    @Test
    void anImportPausedOnAWarningShowsTheLogsTail() throws Exception {
        AppSession session = TestLogon.start();
        AppEntityHome home = session.getEntityHome(ZONE);
        IAppEntity zone = home.openNew(new AppAttributeSelection(SHORT), false);
        zone.setValue(new AppOID(SHORT), "H3P", false);
        zone.saveEdit();
        final File file = new File(dir, "paused.xml");
        // The zone stays in the repository, so importing it gives the one warning the import
        // pauses on.
        AppExportTestAccess.export(session, new AppOID(ZONE), new AppOID[] {zone.getID()}, file);

        AppAdministratorConsole console = TestAdministratorConsole.open();
        final AppACES_PropertySheet folders = (AppACES_PropertySheet) TestAdministratorConsole.openSheet(console, AppACES_PropertySheet.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // The import log folder is set to the temporary folder. The log named
                    // "paused.log" below is written there.
                    RuleDialogs.type((Control) field(TestAdministratorConsole.page(folders, "GeneralPage"), "oImportLogFolder"), dir.getPath());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        RuleDialogs.ok(folders);
        TestAdministratorConsole.close(console);

        // The pause condition constant doubles as the index of the pause list's entry.
        final AppACES_ImportPageMediator[] wizard = {wizard(file, "paused.log", AppPauseCondition.ON_WARNING)};
        AppACES_ImportProgressPage progress = (AppACES_ImportProgressPage) field(wizard[0], "progressPage");
        try {
            // Clicked without waiting, because the run-time dialog opened by the pause must be
            // found and closed from the test thread.
            RuleDialogs.clickLater(progress.startButton);
            AppACESRunTimeDialog runTime = (AppACESRunTimeDialog) TestAdministratorConsole.waitForForm(AppACESRunTimeDialog.class);
            // Polls up to 200 times 50 ms, 10 seconds in all, for the dialog to become modal
            // before its tail is read.
            for (int i = 0; i < 200 && !runTime.getModal(); i++)
                Thread.sleep(50);
            String tail = ((AppAbstractDataField) field(runTime, "logTailField")).getDelegate().getText();
            // Cancel lets the paused import go on.
            RuleDialogs.clickLater((Control) field(runTime, "oCancelButton"));
            Thread worker = progress.workerThread;
            // There is no worker to wait for when none was started. join gives up after 30 seconds
            // without an error.
            if (worker != null)
                worker.join(30000);
            // The tail names the log's full path inside the folder, showing that the bare name was
            // placed there.
            assertTrue(tail.contains(new File(dir, "paused.log").getPath()), tail);
            assertEquals(1, progress.getWarningCounter());
            assertTrue(new File(dir, "paused.log").exists());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    wizard[0].dispose();
                }
            });
        }
    }

    /**
     * The import wizard with the file added on its files page, the log file named and the pause
     * condition chosen; Next to its progress page.
     */
    private static AppACES_ImportPageMediator wizard(final File file, final String log, final int pause) throws Exception {
        final AppACES_ImportPageMediator[] wizard = new AppACES_ImportPageMediator[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                wizard[0] = new AppACES_ImportPageMediator();
                try {
                    AppACES_ImportXmlFilesPage files = (AppACES_ImportXmlFilesPage) field(wizard[0], "xmlFilesPage");
                    // The row shows the file's name and holds its full path in the first sub-item.
                    ListItem item = new ListItem(file.getName());
                    item.setSubItem(0, file.getPath());
                    ((AppListView) field(files, "selectedXmlFiles")).addItem(item);
                    ((AppEditField) field(files, "logFileField")).setValue(log);
                    ((AppComboBoxField) field(files, "cbPauseCondition")).setSelectedIndex(pause);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Next to the progress page, after the file, log and pause condition are set.
                wizard[0].bNext.performClick();
            }
        });
        return wizard[0];
    }

    /**
     * Imports without the wizard and waits up to 30 seconds for the worker. update selects whether
     * an object that is already there is replaced.
     */
    private AppImportWorkerThread importFile(AppSession session, File file, boolean update) throws Exception {
        AppImportWorkerThread worker = AppExportTestAccess.startImport(session, file, update);
        worker.join(30000);
        return worker;
    }

    /** Presses Start on the wizard's progress page and waits for the worker it starts. */
    static void start(final AppACES_ProgressPage progress) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Start is pressed on the event thread, but the worker is joined from the calling
                // thread, so events it posts can still run while waiting.
                progress.startButton.performClick();
            }
        });
        // workerThread is read after the click. If it is null, nothing is awaited. join returns
        // after 30 seconds even if the worker is still running.
        Thread worker = progress.workerThread;
        if (worker != null)
            worker.join(30000);
    }

    /**
     * Reads a field by name, private ones included, walking from the object's class up through its
     * superclasses. getDeclaredField sees only a class's own fields. The most derived match wins,
     * and NoSuchFieldException names the field when no class has it.
     */
    static Object field(Object o, String name) throws Exception {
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
}
