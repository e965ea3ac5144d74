package com.hp.ifc.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Without its licence library the application server does not start. The refusal ends the
 * process, so the server runs in a JVM of its own (in an empty installation folder).
 */
class AppServerTest
{
    @Test
    void theServerRefusesToStartWithoutItsLicenceLibrary(@TempDir Path dir) throws Exception
    {
        // The folder or jar holding AppServer goes ahead of the test class path on the child JVM's
        // class path.
        String classes = new File(AppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-Duser.home=" + dir, "-Duser.dir=" + dir,
            "-cp", classes + File.pathSeparator + System.getProperty("java.class.path"),
            AppServer.class.getName(), "/nometrics");
        // The server writes log/logserver.txt under this folder, and the assertions below read it
        // from there.
        pb.directory(dir.toFile());
        pb.redirectErrorStream(true);
        pb.redirectOutput(dir.resolve("out.txt").toFile());
        Process p = pb.start();
        try
        {
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "server still running");
        }
        finally
        {
            // This kills a server still running after the wait, so it cannot outlive the test.
            p.destroyForcibly();
        }

        // Exit value 1 is the refusal. The wait above has already asserted that the process ended.
        assertEquals(1, p.exitValue());
        // the server had set up its log, and did not fail elsewhere (main logs that before it
        // ends) nor start its services
        String log = new String(Files.readAllBytes(dir.resolve("log").resolve("logserver.txt")), StandardCharsets.UTF_8);
        assertTrue(log.contains("Unable to load license library:JOvKey3License"), log);
        assertFalse(log.contains("Unable to start server"), log);
        assertFalse(log.contains("Starting scheduled rule actions queue"), log);
    }
}
