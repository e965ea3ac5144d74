package com.hp.ifc.bus;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The application server begun behind its licence library check, on the test repository: its
 * start registers it and makes its system session, and a console's logon over ITP reaches it and
 * ends at the licence check.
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

    @Test
    void aConsoleLogonOverItpEndsAtTheLicenceCheck(@TempDir Path home) throws Exception
    {
        TestAppServer.start();

        // the console is a program of its own: it logs on as a 3-tier client
        String classes = new File(AppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String tests = new File(TestAppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-Duser.home=" + home,
            "-cp", tests + File.pathSeparator + classes + File.pathSeparator + System.getProperty("java.class.path"),
            Console.class.getName(), "localhost:" + TestAppServer.getItpPort(), "someone", "secret");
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
        assertTrue(out.startsWith("refused 2963537924"), out);
    }

    /**
     * The console's logon (AppWorkflowManager.begin on an account of the server); prints how it
     * ended.
     */
    public static final class Console
    {
        public static void main(String[] args)
        {
            AppSystem.runAsClient(new String[0]);
            AppApplAccount account = new AppApplAccount();
            account.setApplServer(args[0]);
            account.setApplAccountName(args[1]);
            account.setApplPassword(args[2]);
            try
            {
                AppWorkflowManager.begin(true, account, 0);
                System.out.println("logged on");
            }
            catch (AppException e)
            {
                System.out.println("refused " + e.getId());
                e.printStackTrace(System.out);
            }
            System.out.flush();
            System.exit(0);
        }
    }
}
