package com.hp.ifc.sys;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.util.ToolProcess;

/**
 * The second pass of the updaters (their mains): the update saved beside the file in use
 * ("-new") takes its place in the installation, then the program would start again through
 * wjview, which this machine has not (the updater ends with its error 281478295257096).
 */
class AppUpdatersTest
{
    private static final byte[] OLD = "old".getBytes(StandardCharsets.UTF_8);
    private static final byte[] NEW = "new".getBytes(StandardCharsets.UTF_8);

    /**
     * This checks the second pass: the file in use holds the new bytes, the "-new" file is gone,
     * and the run ends with the updater's error because the restart cannot happen here.
     */
    private static void assertReplaced(ToolProcess run, Path file, Path update)
        throws Exception
    {
        assertArrayEquals(NEW, Files.readAllBytes(file), run.output);
        assertFalse(Files.exists(update));
        assertNotEquals(0, run.exitCode);
        assertTrue(run.output.contains("281478295257096"), run.output);
    }

    @Test
    void theHotfixUpdaterPutsTheNewHotfixInPlace(@TempDir Path dir) throws Exception
    {
        Files.write(dir.resolve("hotfix.jar"), OLD);
        Files.write(dir.resolve("hotfix-new.jar"), NEW);
        // This is the copy the first pass ran from, which the hotfix updater must remove as well.
        Files.write(dir.resolve("hotfix-copy.jar"), OLD);

        ToolProcess run = ToolProcess.run(dir, AppHotfixUpdater.class);

        assertReplaced(run, dir.resolve("hotfix.jar"), dir.resolve("hotfix-new.jar"));
        // the copy that the first pass ran from is gone
        assertFalse(Files.exists(dir.resolve("hotfix-copy.jar")));
    }

    @Test
    void theServicepackUpdaterPutsTheNewServicepackInPlace(@TempDir Path dir) throws Exception
    {
        Files.write(dir.resolve("servicepack.jar"), OLD);
        Files.write(dir.resolve("servicepack-new.jar"), NEW);

        ToolProcess run = ToolProcess.run(dir, AppServicepackUpdater.class);

        assertReplaced(run, dir.resolve("servicepack.jar"), dir.resolve("servicepack-new.jar"));
    }

    @Test
    void theToolbarUpdaterReplacesTheLayoutOfTheRepositoryFolder(@TempDir Path dir) throws Exception
    {
        Files.createDirectories(dir.resolve("repository"));
        Files.createDirectories(dir.resolve("update"));
        // the layout the installation ships, which the administrator console's bar reads
        Files.copy(Paths.get("repository/AdminConsole.ATB"), dir.resolve("repository/AdminConsole.ATB"));
        // Unlike the jars, the layout's update lies in a folder of its own, not beside the file it
        // replaces.
        Files.write(dir.resolve("update/AdminConsole-new.ATB"), NEW);

        ToolProcess run = ToolProcess.run(dir, AppAdminConsoleAtbUpdater.class);

        // no update file of the user yet: the layout of the installation is the one replaced
        assertReplaced(run, dir.resolve("repository/AdminConsole.ATB"), dir.resolve("update/AdminConsole-new.ATB"));
    }
}
