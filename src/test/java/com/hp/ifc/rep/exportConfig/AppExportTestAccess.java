package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;
import java.io.File;

/**
 * For tests of other packages: exports objects of an entity to a file as an export view's
 * visitor and the export's consumer write them; imports such a file with the import wizard's
 * worker.
 */
public final class AppExportTestAccess {

    private AppExportTestAccess() {
    }

    public static void export(AppSession session, AppOID entity, AppOID[] ids, File file) throws Exception {
        // The consumer is closed in finally, so the file is closed even when the visitor fails.
        AppExtractionConsumer consumer = new AppExtractionConsumer(file);
        try {
            AppExtractionVisitorObjects visitor = new AppExtractionVisitorObjects(entity, ids);
            visitor.init(null, new AppAcesLog(null, AppLogLevel.INFO), null, consumer);
            visitor.start(session);
        } finally {
            consumer.close();
        }
    }

    /** Starts the import wizard's worker on the file, with a monitor that shows nothing. */
    public static AppImportWorkerThread startImport(AppSession session, File file, boolean update) {
        // The worker runs on its own thread, and its monitor ignores everything. The caller has to
        // join it and judge the import by what it left behind.
        AppImportWorkerThread worker = new AppImportWorkerThread(session, null, AppLogLevel.INFO, new File[] {file}, update,
            new IAppAcesMonitor() {
                public void setStatusText(long labelIndex) { }
                public void setStatusText(String text) { }
                public void incrementErrorCounter() { }
                public void incrementWarningCounter() { }
                public void finished(int exitCode) { }
            }, null);
        worker.start();
        return worker;
    }
}
