package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.bus.AppServer;
import com.hp.ifc.bus.TestAppServer;
import com.hp.util.ToolProcess;

/**
 * The servers monitor: the servers of rep_servers in its table with their answer to a ping, and
 * its command line that stops a server.
 */
class AppServerManagerTest
{
    @Test
    void listsTheServersOfRepServersWithTheirPing() throws Exception
    {
        TestAppServer.start();
        final AppServerManager manager = new AppServerManager();
        // controlServers runs on a daemon thread of its own while this thread polls the table.
        Thread monitor = new Thread()
        {
            public void run()
            {
                manager.controlServers("localhost", TestAppServer.getItpPort());
            }
        };
        monitor.setDaemon(true);
        monitor.start();
        try
        {
            // Polls for up to 30 s until the table exists, has a row, and that row's ping column
            // (2) is filled.
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end
                && (manager.serverTable == null || manager.serverTable.table.getRowCount() == 0
                    || manager.serverTable.table.getValueAt(0, 2) == null))
                Thread.sleep(100);
            AppServersTable table = manager.serverTable;
            assertNotNull(table);
            // the one server of the test, by its host and ITP port, answered
            assertEquals(1, table.table.getRowCount());
            assertTrue(table.getServerName(0).endsWith(":" + TestAppServer.getItpPort()), table.getServerName(0));
            // Column 2 holds whether the ping was answered, and column 1 holds its time in ms.
            assertEquals(Boolean.TRUE, table.table.getValueAt(0, 2));
            assertTrue(((String) table.table.getValueAt(0, 1)).endsWith(" ms"));
        }
        finally
        {
            monitor.stop();
            if (manager.serverTable != null)
                manager.serverTable.dispose();
        }
    }

    @Test
    void stopsTheServerNamedOnItsCommandLine(@TempDir Path dir) throws Exception
    {
        // a server of its own, in a JVM of its own, on a database of its own
        Files.write(dir.resolve("UserSettings.properties"),
            ("ProductInstallDir=" + dir + "\nProductDataDir=" + dir + "\n").getBytes(StandardCharsets.ISO_8859_1));
        // The folders this JVM loaded AppServer and ServerProcess from are put first on the
        // child's class path.
        String classes = new File(AppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String testClasses = new File(ServerProcess.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-Duser.home=" + dir,
            "-cp", testClasses + File.pathSeparator + classes + File.pathSeparator + System.getProperty("java.class.path"),
            ServerProcess.class.getName());
        pb.directory(new File(System.getProperty("user.dir")));
        // Errors are merged into the one stream that is read for ITP= and STOPPED.
        pb.redirectErrorStream(true);
        Process server = pb.start();
        try
        {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            // Blocks until the child prints its port; null if the child's output ends first.
            String port = readUntil(out, "ITP=");
            assertNotNull(port, "the server did not start");

            // The monitor is run as a tool with host and port on its command line, which asks that
            // server to stop.
            ToolProcess run = ToolProcess.run(dir, AppServerManager.class, "localhost", port);

            assertEquals(0, run.exitCode, run.output);
            // The child prints STOPPED once it can no longer connect to its own port.
            assertNotNull(readUntil(out, "STOPPED"), "the server did not stop");
            String log = new String(Files.readAllBytes(dir.resolve("log").resolve("logserver.txt")), StandardCharsets.UTF_8);
            assertTrue(log.contains("Received shutdown request by external application."), log);
            assertTrue(log.contains("Shutdown initiated."), log);
        }
        finally
        {
            // Killed in any case; a server that did stop has already exited.
            server.destroyForcibly();
            server.waitFor(10, TimeUnit.SECONDS);
        }
    }

    /** What follows the first line of the output that begins with the prefix; null at its end. */
    private static String readUntil(BufferedReader out, String prefix) throws Exception
    {
        String line;
        while ((line = out.readLine()) != null)
        {
            if (line.startsWith(prefix))
                return line.substring(prefix.length()).trim();
        }
        return null;
    }

    /**
     * The test server in a JVM of its own: prints its ITP port, then STOPPED once the port is
     * closed (at most two minutes).
     */
    public static class ServerProcess
    {
        public static void main(String[] args) throws Exception
        {
            TestAppServer.start();
            System.out.println("ITP=" + TestAppServer.getItpPort());
            System.out.flush();
            long end = System.currentTimeMillis() + 120000;
            while (System.currentTimeMillis() < end)
            {
                try
                {
                    // A refused connection means the port is closed, which is taken as the server
                    // having stopped.
                    new Socket("localhost", TestAppServer.getItpPort()).close();
                }
                catch (IOException e)
                {
                    break;
                }
                Thread.sleep(100);
            }
            System.out.println("STOPPED");
            System.out.flush();
            // Exits with 0 whatever threads the server left running.
            System.exit(0);
        }
    }
}
