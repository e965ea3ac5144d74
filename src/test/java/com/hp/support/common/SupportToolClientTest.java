package com.hp.support.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.util.ToolProcess;

/**
 * The client's support tool: the remote updater runs first (a hotfix in the user folder makes it
 * try to start the program again through wjview, which this machine has not, so the start goes
 * on), then the settings, the log and the cache files go into a zip under support.
 */
class SupportToolClientTest
{
    @Test
    void zipsTheClientFilesAfterTheRemoteUpdater(@TempDir Path dir) throws Exception
    {
        // a hotfix larger than an empty one, not in the class path
        Files.write(dir.resolve("hotfix.jar"), new byte[400]);
        Files.createDirectories(dir.resolve("cache"));
        Files.write(dir.resolve("cache/a.chc"), "x".getBytes(StandardCharsets.UTF_8));

        ToolProcess run = ToolProcess.run(dir, SupportToolClient.class);

        // Exit code 0 although the restart failed: the start goes on.
        assertEquals(0, run.exitCode, run.output);
        File[] zips = dir.resolve("support").toFile().listFiles();
        // Exactly one file under support: the zip.
        assertEquals(1, zips.length, run.output);
        ZipFile zip = new ZipFile(zips[0]);
        try
        {
            // Entries sit under temp/, the folder gathered before zipping.
            assertNotNull(zip.getEntry("temp/system_info.log"));
            assertNotNull(zip.getEntry("temp/cache/a.chc"));
            assertNotNull(zip.getEntry("temp/logclient.txt"));
        }
        finally
        {
            zip.close();
        }
        // the temp folder went into the zip and is gone
        assertEquals(1, dir.resolve("support").toFile().list().length);
        String log = new String(Files.readAllBytes(dir.resolve("log/logclient.txt")), StandardCharsets.UTF_8);
        // The log shows the restart was tried and could not be started, so the updater ran.
        assertTrue(log.contains("Cannot run program \"cmd\""), log);
    }
}
