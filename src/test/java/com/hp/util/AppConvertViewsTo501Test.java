package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

/**
 * The conversion of the views to 5.01 (what AppConvertViewsTo501's main runs), in the server's
 * JVM: a view of an entity that no longer exists goes, a view with a label takes the label's
 * text as its name.
 */
class AppConvertViewsTo501Test
{
    @Test
    void dropsViewsWithoutEntityAndNamesViewsAfterTheirLabel(@TempDir Path dir) throws Exception
    {
        TestAppServer.start();
        AppSession session = AppWorkflowManager.getSystemSession();
        // A view of an id no entity has. The conversion must remove it.
        AppTableViewInfo orphan = new AppTableViewInfo(new AppOID(771000000999L), null, session.getRoleInfo());
        orphan.setName("orphan");
        AppViews.getSingleton().saveInfo(session, orphan);
        // A view of an existing entity with a label. Its name "before" must give way to the
        // label's text.
        AppTableViewInfo labelled = new AppTableViewInfo(new AppOID(796000260L), null, session.getRoleInfo());
        labelled.setName("before");
        labelled.setLabelID(new AppOID(771000000101L));
        AppViews.getSingleton().saveInfo(session, labelled);
        // The conversion writes to its own log file. The server's log file is restored afterwards,
        // even when it fails.
        String log = AppLog.getLogfile();
        try
        {
            assertTrue(AppConvertViewsTo501.go(dir.resolve("logConvertViews.txt").toString()));
        }
        finally
        {
            if (log != null)
                AppLog.setLogFile(log);
        }

        assertNull(AppViews.getView(orphan.getID()));
        String name = AppViews.getView(labelled.getID()).getName();
        assertNotEquals("before", name);
        // The name must equal the label text the dictionary gives now.
        assertEquals(AppDictionary.getInstance().getLabelText(771000000101L), name);
        // Removed so the labelled view does not stay in the server's views.
        AppViews.getSingleton().removeInfo(session, AppViews.getView(labelled.getID()));
    }
}
