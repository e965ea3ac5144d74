package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The server's rules of the repository's own entities (AppBusinessRulesServer), named as the
 * server class of their entities by the scripts.
 */
class AppBusinessRulesServerTest {

    /** the sessions (rep_sessions) */
    private static final long SESSION = 4046520321L;

    /**
     * A user's session ended in the administrator console (its sessions node, the session chosen,
     * the bar's delete and the question's yes) is logged out by the session's rule, which also
     * stops the thread that made it (the thread of the user's connection).
     */
    @Test
    void aSessionEndedInTheAdministratorConsoleIsLoggedOut() throws Exception {
        final AppSession admin = TestLogon.start();
        final AppSession[] user = new AppSession[1];
        // The session is made on its own thread, which then sleeps ten minutes. It ending within
        // the 10 s join shows the logout stopped it, and not its sleep running out.
        Thread connection = new Thread("a user's connection") {
            public void run() {
                user[0] = AppWorkflowManager.newSession(AppDictionary.getDefaultLocale(), admin.getApplAccount(),
                        admin.getRoleInfo(), "userhost", 0);
                try {
                    Thread.sleep(600000);
                } catch (InterruptedException e) {
                    // ends
                }
            }
        };
        connection.start();
        // Waits up to 10 s for the other thread to make the session.
        for (int i = 0; i < 100 && user[0] == null; i++)
            Thread.sleep(100);
        AppOID id = new AppOID(user[0].getID());

        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppGridView view = (AppGridView) TestAdministratorConsole.showNode(console,
                    AppObjectModel.getEntityInfo(new AppOID(SESSION)));
            TestAdministratorConsole.select(view, id);
            AppCommandBarTest.click(AppCommandBarTest.shown("EditDelete"), false);
            TestAdministratorConsole.pressMessageBox("oYesButton");
            TestAdministratorConsole.noErrorBox();

            assertNull(AppWorkflowManager.getSession(user[0].getID()), "the session is not logged out");
            connection.join(10000);
            assertFalse(connection.isAlive(), "the session's thread still runs");
            // Only the chosen session ends; the administrator's own stays logged on.
            assertNotNull(AppWorkflowManager.getSession(admin.getID()));
            // The session's row is also gone from the sessions entity, and not only from the
            // workflow manager.
            assertTrue(!Arrays.asList(AppUIManager.getEntityHome(SESSION).find(new AppAttributeSelection(21L), new AppWhere()).getIdList()).contains(id),
                    "the session's row is still there");
        } finally {
            TestAdministratorConsole.close(console);
            // Ends the thread even after a failed assertion, so it does not outlive the test.
            connection.interrupt();
        }
    }
}
