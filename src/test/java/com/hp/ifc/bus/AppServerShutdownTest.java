package com.hp.ifc.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.net.tcp.AppEndPoint;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The shutdown of the application server: it leaves rep_servers, closes its services and stops
 * its event queue reader and its health monitor. The server of the other tests keeps running, so this one runs in a JVM
 * of its own.
 */
class AppServerShutdownTest
{
    @Test
    void theServerStopsItsServicesAndLeavesTheServerList(@TempDir Path home) throws Exception
    {
        String classes = new File(AppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String tests = new File(TestAppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-Duser.home=" + home,
            "-cp", tests + File.pathSeparator + classes + File.pathSeparator + System.getProperty("java.class.path"),
            Stop.class.getName());
        pb.redirectErrorStream(true);
        pb.redirectOutput(home.resolve("out.txt").toFile());
        Process p = pb.start();
        try
        {
            assertTrue(p.waitFor(120, TimeUnit.SECONDS), "still running");
        }
        finally
        {
            p.destroyForcibly();
        }
        String out = new String(Files.readAllBytes(home.resolve("out.txt")), StandardCharsets.UTF_8);
        assertEquals(0, p.exitValue(), out);
        assertTrue(out.indexOf("servers 0, services closed, readers 0, monitors 0") >= 0, out);
    }

    /** Starts the test server, shuts it down and prints what is left. */
    public static final class Stop
    {
        public static void main(String[] args) throws Exception
        {
            TestAppServer.start();
            AppServer.shutdown(null);

            AppRecordset rs = AppQueryManager.executeQuery("select svi_oid from rep_servers", 1);
            int servers = rs.getRecordCount();
            rs.release();
            String services = "closed";
            for (int i = 0; i < AppServer.getEndPoints().size(); i++)
                if (((AppEndPoint) AppServer.getEndPoints().elementAt(i)).isStarted())
                    services = "open";
            int readers = 0;
            int monitors = 0;
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100))
            {
                readers = 0;
                monitors = 0;
                for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();)
                {
                    String name = ((Thread) i.next()).getName();
                    if (name.equals("AppEventQueueReader"))
                        readers++;
                    if (name.equals("Server Health Monitor"))
                        monitors++;
                }
                if (readers == 0 && monitors == 0)
                    break;
            }
            System.out.println("servers " + servers + ", services " + services + ", readers " + readers + ", monitors " + monitors);
            System.exit(0);
        }
    }
}
