package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.ext.imp.AppImpState;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import java.io.File;

/**
 * Main of a JVM of its own, and so of a database of its own (the test fixtures): imports an
 * export file with the import wizard's worker and prints whether a time zone was there before
 * and its short name after; exits with the import's number of errors.
 * Arguments: the project folder (where the fixtures read the scripts and settings), the file,
 * the id of the time zone.
 */
public final class AppImportProcess {

    private static final long ZONE = 2690908176L;
    private static final long SHORT = 2690908179L;

    private AppImportProcess() {
    }

    public static void main(String[] args) throws Exception {
        // This must be set before TestLogon.start, because the fixtures read scripts and settings
        // relative to user.dir.
        System.setProperty("user.dir", args[0]);
        AppSession session = TestLogon.start();
        AppEntityHome home = session.getEntityHome(ZONE);
        AppOID id = new AppOID(Long.parseLong(args[2]));
        AppAttributeSelection sel = new AppAttributeSelection(SHORT);
        // open gives null when the zone is not in this database, which prints BEFORE=false.
        System.out.println("BEFORE=" + (home.open(id, sel) != null));
        AppImportWorkerThread worker = AppExportTestAccess.startImport(session, new File(args[1]), false);
        // The import runs on the worker's own thread, so the state and the zone are read only
        // after it has ended.
        worker.join();
        AppImpState state = worker.getImpState();
        IAppEntity zone = home.open(id, sel);
        System.out.println("AFTER=" + (zone == null ? null : zone.getValueAsString(SHORT)));
        System.out.println("ERROR=" + state.getLastError());
        // Exiting with the error count makes zero errors a normal exit, and any error fails the
        // parent's exit-code check.
        System.exit(state.getNrOfErrors());
    }
}
