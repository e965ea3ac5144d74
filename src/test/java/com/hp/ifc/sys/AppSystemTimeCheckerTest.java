package com.hp.ifc.sys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.util.ToolProcess;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console's clock check, started when the client is connected after its logon: a client (a
 * JVM of its own) whose correction of its clock is an hour off asks the server for its time and
 * corrects its clock by what it measures.
 */
class AppSystemTimeCheckerTest {

    @Test
    void theClientTakesTheClockOfItsServer(@TempDir Path dir) throws Exception {
        int port = TestAppServer.getItpPort();
        // The client runs in a JVM of its own, so the drift it sets never reaches this JVM's
        // clock.
        ToolProcess client = ToolProcess.run(dir, Client.class, "localhost:" + port);
        assertEquals(0, client.exitCode, client.output);
        // The number after the last "drift=" is parsed.
        String drift = client.output.substring(client.output.lastIndexOf("drift=") + 6).trim();
        // The corrected drift must be under a minute, far from the hour the client started with.
        assertTrue(Math.abs(Long.parseLong(drift)) < 60000, client.output);
    }

    /** The client: its server, a correction an hour off, and the check as the console starts it. */
    public static final class Client {
        public static void main(String[] args) throws Exception {
            AppUiSystem.runAsClient();
            AppORB.setDefaultServerAddress(args[0]);
            // This is one hour in milliseconds, so a drift still equal to it means the check has
            // not corrected the clock yet.
            AppTimeZone.setSystemClockDrift(3600000L);
            new AppSystemTimeChecker();
            // The check works apart from the constructor, so this waits at most 100 × 100 ms = 10
            // s for the drift to change.
            for (int i = 0; i < 100 && AppTimeZone.getSystemClockDrift() == 3600000L; i++)
                Thread.sleep(100);
            System.out.println("drift=" + AppTimeZone.getSystemClockDrift());
            System.exit(0);
        }
    }
}
