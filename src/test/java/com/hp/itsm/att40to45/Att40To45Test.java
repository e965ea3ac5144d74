package com.hp.itsm.att40to45;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.bus.TestAppServer;
import com.hp.util.ToolProcess;

/**
 * The attachments conversion from 4.0 to 4.5, run from its main against the test server: it
 * logs on to the server of the default account, where the licence check ends it (message
 * 2963537924), before it reads the attachment settings or connects to the FTP server.
 */
class Att40To45Test
{
    @Test
    void stopsAtTheLicenceCheckOfTheLogon(@TempDir Path dir) throws Exception
    {
        // The server is started first because its ITP port goes into the settings file. The keys
        // escape their spaces with a backslash, and the file is written in ISO-8859-1, the
        // encoding the properties format reads.
        TestAppServer.start();
        // the account of the system on the test server
        Files.write(dir.resolve("UserSettings.properties"), ("Accounts/default=A\n"
            + "Accounts/A/Account\\ Name=system\n"
            + "Accounts/A/SD\\ Server=localhost:" + TestAppServer.getItpPort() + "\n").getBytes(StandardCharsets.ISO_8859_1));

        ToolProcess run = ToolProcess.run(dir, Att40To45.class);

        // The licence check ends the run with code 0. The missing old_attachments_directory shows
        // the attachment settings were never read.
        assertEquals(0, run.exitCode, run.output);
        assertTrue(run.output.contains("2963537924"), run.output);
        assertFalse(run.output.contains("old_attachments_directory"), run.output);
    }
}
