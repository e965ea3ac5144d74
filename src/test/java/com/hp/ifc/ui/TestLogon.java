package com.hp.ifc.ui;

import com.hp.ifc.bus.AppBusinessManager;
import com.hp.ifc.bus.AppSrvRepository;
import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.lang.reflect.Field;

/**
 * Test fixture: the session the console's logon would make after its licence check. The check
 * itself refuses (no licence key decodes), so the session is made behind it, in the server's
 * process, the way AppServerSession.login goes on after the check: the account by
 * AppSrvRepository.getApplAccountFromDB, its roles by AppBusinessManager.getRoleInfo, the
 * session by AppWorkflowManager.newSession, its person by defineCurrentPerson. The session is
 * then kept where the client keeps the session its logon returns (AppWorkflowManager.begin and
 * AppUIManager.init).
 */
public final class TestLogon {

    /** the interactive account of the repository scripts and its password */
    public static final String ACCOUNT = "admin";
    public static final String PASSWORD = "admin";

    private static AppSession session;

    private TestLogon() {
    }

    /**
     * Starts the server (TestAppServer) and gives, once, the console's session.
     */
    public static synchronized AppSession start() {
        if (session != null) {
            return session;
        }
        TestAppServer.start();
        // the logon sends the password the way its dialog keeps it: encrypted
        String password = AppBase64.encode(AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER",
                AppUtilities.toByteArray(PASSWORD)));
        AppApplAccount account = AppSrvRepository.getApplAccountFromDB(ACCOUNT, password, true, false);
        AppRoleInfo roles = AppBusinessManager.getRoleInfo(account.getID());
        AppSession s = AppWorkflowManager.newSession(AppDictionary.getDefaultLocale(), account, roles,
                AppSystem.getLocalHostname(), 0);
        s.defineCurrentPerson();
        set(AppWorkflowManager.class, "defaultSession", s);
        set(AppUIManager.class, "session", s);
        session = s;
        return s;
    }

    private static void set(Class c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (Exception e) {
            throw new IllegalStateException(c.getName() + "." + name + ": " + e);
        }
    }
}
