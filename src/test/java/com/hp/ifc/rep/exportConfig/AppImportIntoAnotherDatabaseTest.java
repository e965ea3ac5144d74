package com.hp.ifc.rep.exportConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.util.ToolProcess;
import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A time zone exported to a file from this JVM's database is imported into another database:
 * a JVM of its own, which makes its own database, server and session, imports the file with
 * the import wizard's worker (AppImportProcess).
 */
class AppImportIntoAnotherDatabaseTest {

    /**
     * The time zone entity and its short-name attribute. AppImportProcess holds the same pair, and
     * the two must agree so that the child opens the object that was exported here.
     */
    private static final long ZONE = 2690908176L;
    private static final long SHORT = 2690908179L;

    @Test
    void anExportedTimeZoneIsImportedIntoAnotherDatabase(@TempDir Path dir) throws Exception {
        AppSession session = TestLogon.start();
        IAppEntity zone = session.getEntityHome(ZONE).openNew(new AppAttributeSelection(SHORT), false);
        zone.setValue(new AppOID(SHORT), "HE2", false);
        zone.saveEdit();
        File file = dir.resolve("zone.xml").toFile();
        AppExportTestAccess.export(session, new AppOID(ZONE), new AppOID[] {zone.getID()}, file);

        // The child gets this JVM's project folder, so its fixtures read the same scripts and
        // settings. It also gets the zone's id, so it can look for the zone before and after the
        // import.
        ToolProcess run = ToolProcess.run(dir, AppImportProcess.class, System.getProperty("user.dir"), file.getPath(),
            zone.getID().toString());

        // The child's exit code is its number of import errors, and its output is the message when
        // a check fails.
        assertEquals(0, run.exitCode, run.output);
        // BEFORE=false shows the other database lacked the zone, so AFTER=HE2 can only have come
        // from the file.
        assertTrue(run.output.contains("BEFORE=false"), run.output);
        assertTrue(run.output.contains("AFTER=HE2"), run.output);
    }
}
