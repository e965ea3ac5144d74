package com.hp.ifc.util.ps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.AppEntityUsageManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A client of the server (its server address set, as its logon sets it) tells the server's entity
 * usage service through the service's proxy who views and edits an object, as its data forms do,
 * and is told how many other sessions use it.
 */
class PAppEntityUsageManagerTest {

    /** the items and their name */
    private static final long ITEM = 5000100L;
    private static final long NAME = 5100101L;

    @Test
    void theUsageOfAnItemIsToldToTheServerAndBack() throws Exception {
        int port = TestAppServer.getItpPort();
        // the session of a logon, and the console's classes make the JVM a client (AppUIManager's
        // static initialiser)
        AppSession admin = TestLogon.start();
        assertEquals(admin, AppUIManager.getSession());
        AppOID id = TestAppServer.create(admin, ITEM, new long[] {NAME}, new Object[] {"used"});
        // The object is opened twice, once for each session that registers a usage.
        IAppEntity shown = admin.getEntityHome(ITEM).open(id, new AppAttributeSelection(NAME));
        IAppEntity shownToo = admin.getEntityHome(ITEM).open(id, new AppAttributeSelection(NAME));
        // A second session with the same account and role, on another host.
        AppSession other = AppWorkflowManager.newSession(AppDictionary.getDefaultLocale(), admin.getApplAccount(),
            admin.getRoleInfo(), "otherhost", 0);
        // Filled by the listener: using users, editors, and savedByOthers as 1 or 0. emptyState
        // puts -1 in the first slot.
        final long[] state = new long[3];
        // With a server address set, proxyOf gives the server proxy. The finally block clears it
        // again.
        AppORB.setDefaultServerAddress("localhost:" + port);
        try {
            assertTrue(AppORB.proxyOf(IAppEntityUsageManager.class) instanceof PAppEntityUsageManager);
            AppEntityUsageManager.registerUsage(shown, null, null);
            // the other session's form of the item, then its edit
            AppWorkflowManager.setCurrentSession(other);
            AppEntityUsageManager.registerUsage(shownToo, null, new AppEntityUsageManager.IAppEntityUsageListener() {
                public void updateState(long usingUsers, long editors, boolean savedByOthers) {
                    state[0] = usingUsers;
                    state[1] = editors;
                    state[2] = savedByOthers ? 1 : 0;
                }

                public void emptyState() {
                    state[0] = -1;
                }
            });
            // The other session sees one other user (admin), no editor, and no save.
            assertEquals("[1, 0, 0]", Arrays.toString(state));
            AppEntityUsageManager.updateUsage(shownToo, null, true, false);
            AppWorkflowManager.setCurrentSession(null);
            // The query on shown lists only admin's account.
            assertEquals(Arrays.asList(new AppOID[] {admin.getAccountID()}),
                Arrays.asList(AppEntityUsageManager.getAllUsingUsers(shown, true, false)));
            AppWorkflowManager.setCurrentSession(other);
            AppEntityUsageManager.unregisterUsage(shownToo);
            AppWorkflowManager.setCurrentSession(null);
            // After the other session unregisters, this query finds no users.
            assertEquals(0, AppEntityUsageManager.getAllUsingUsers(shown, false, false).length);
        } finally {
            // Both are reset so later tests do not run with the other session or the server
            // address.
            AppWorkflowManager.setCurrentSession(null);
            AppORB.setDefaultServerAddress(null);
        }
    }
}
