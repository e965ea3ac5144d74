package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;
import java.io.File;

/**
 * For tests of other packages: exports objects of an entity to a file as an export view's
 * visitor and the export's consumer write them.
 */
public final class AppExportTestAccess {

    private AppExportTestAccess() {
    }

    public static void export(AppSession session, AppOID entity, AppOID[] ids, File file) throws Exception {
        AppExtractionConsumer consumer = new AppExtractionConsumer(file);
        try {
            AppExtractionVisitorObjects visitor = new AppExtractionVisitorObjects(entity, ids);
            visitor.init(null, new AppAcesLog(null, AppLogLevel.INFO), null, consumer);
            visitor.start(session);
        } finally {
            consumer.close();
        }
    }
}
