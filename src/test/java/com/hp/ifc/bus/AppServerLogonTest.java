package com.hp.ifc.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The application server begun behind its licence library check, on the test repository: its
 * start registers it and makes its system session, and a console started in a folder of its own
 * logs on over ITP and ends at the licence check, with no failed remote call.
 */
class AppServerLogonTest
{
    @Test
    void theServerRegistersItselfAndMakesItsSystemSession()
    {
        TestAppServer.start();

        AppRecordset rs = AppQueryManager.executeQuery("select svi_hostname, svi_ipport from rep_servers", 1);
        boolean registered = false;
        try
        {
            for (rs.moveFirst(); !rs.getEOF(); rs.moveNext())
                registered |= rs.getField(0).getString().equals(AppSystem.getLocalHostname())
                    && rs.getField(1).getInt() == TestAppServer.getItpPort();
        }
        finally
        {
            rs.release();
        }
        assertTrue(registered, "no rep_servers row of the server");
        assertNotNull(AppWorkflowManager.getSystemSession());
    }

    /**
     * The default view the administrator chooses for the items stays the administrator's: the
     * system account, which has the same role, does not get it.
     */
    @Test
    void aDefaultViewChosenByOneAccountIsNotAnotherAccountsOfTheSameRole()
    {
        AppSession admin = TestLogon.start();
        AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(5000100L));
        IAppViewInfo view = AppViews.create(1, item, admin.getRoleInfo());
        view.setName("H1 default view of the administrator");
        AppViews.getSingleton().saveInfo(admin, view);
        admin.getRoleInfo().getUIAccess().saveDefaultViewAccount(admin, item.getID(), view.getID());

        assertEquals(view.getID(), AppBusinessManager.getRoleInfo(admin.getApplAccount().getID()).getDefaultView(item));
        AppOID system = AppWorkflowManager.getSystemSession().getApplAccount().getID();
        assertNotEquals(view.getID(), AppBusinessManager.getRoleInfo(system).getDefaultView(item));
    }

    @Test
    void aConsoleInAFolderOfItsOwnEndsAtTheLicenceCheck(@TempDir Path home) throws Exception
    {
        TestAppServer.start();

        // the console is a program of its own, started in an empty folder that is also its home
        String classes = new File(AppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String tests = new File(TestAppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Duser.home=" + home, "-Duser.dir=" + home,
            "-cp", tests + File.pathSeparator + classes + File.pathSeparator + System.getProperty("java.class.path"),
            Console.class.getName(), "/USERNAME=admin", "/PASSWORD=admin", "/SERVER=localhost:" + TestAppServer.getItpPort());
        pb.directory(home.toFile());
        pb.redirectErrorStream(true);
        pb.redirectOutput(home.resolve("out.txt").toFile());
        Process p = pb.start();
        try
        {
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the console still runs");
        }
        finally
        {
            p.destroyForcibly();
        }

        String out = new String(Files.readAllBytes(home.resolve("out.txt")), StandardCharsets.UTF_8);
        assertTrue(out.contains("dialog 2963537924"), out);
        String log = new String(Files.readAllBytes(home.resolve("log/logclient.txt")), StandardCharsets.UTF_8);
        assertFalse(log.contains("Remote call"), log);
    }

    /**
     * The console's own start (AppConsole.main); prints the title of the first modal dialog it
     * opens (the licence dialog's is the message of the refusal) and ends.
     */
    public static final class Console
    {
        public static void main(final String[] args) throws Exception
        {
            new Thread()
            {
                public void run()
                {
                    AppConsole.main(args);
                }
            }.start();
            while (true)
            {
                Window[] w = Window.getWindows();
                for (int i = 0; i < w.length; i++)
                    if (w[i] instanceof Dialog && w[i].isShowing() && ((Dialog) w[i]).isModal())
                    {
                        System.out.println("dialog " + ((Dialog) w[i]).getTitle());
                        System.exit(0);
                    }
                Thread.sleep(200);
            }
        }
    }
}
