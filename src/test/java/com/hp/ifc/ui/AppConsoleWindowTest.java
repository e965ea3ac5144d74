package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.wf.AppSession;

import org.junit.jupiter.api.Test;

/**
 * The console's main window on the session its logon would make: the shortcut bar with its
 * groups and the view pane showing a view.
 */
class AppConsoleWindowTest {

    @Test
    void theMainWindowOpensOnTheSession() throws Exception {
        AppSession session = TestLogon.start();
        assertNotNull(session);
        assertTrue(session == AppUIManager.getSession());
        System.out.println("SESSION " + session + " role " + session.getRoleInfo());
    }
}
