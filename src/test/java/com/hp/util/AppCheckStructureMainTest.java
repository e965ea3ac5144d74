package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.da.H2TestServer;
import com.hp.ifc.install.TestRepository;
import com.hp.ifc.install.verify.AppCheckStructure;

/**
 * The structure check run from its main in a folder whose server settings name the test
 * database: it ends with 0 and leaves its log in the log folder there.
 */
class AppCheckStructureMainTest
{
    @Test
    void theStructureCheckPassesFromItsMain(@TempDir Path dir) throws Exception
    {
        // The repository must exist before the check reads it.
        TestRepository.create();
        // The settings file of the test database goes into the folder the check runs in, under the
        // name it reads.
        Files.copy(Paths.get(H2TestServer.start()), dir.resolve("ServerSettings.properties"));

        ToolProcess run = ToolProcess.run(dir, AppCheckStructure.class);

        // The process output is shown when a check fails.
        assertEquals(0, run.exitCode, run.output);
        assertTrue(Files.exists(dir.resolve("log").resolve("logStructure.txt")), run.output);
    }
}
