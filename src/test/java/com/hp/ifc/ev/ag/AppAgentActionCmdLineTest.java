package com.hp.ifc.ev.ag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An agent's command line action: the agent starts its process, and the agent worker waits for
 * the process to end and closes it.
 */
class AppAgentActionCmdLineTest
{
    @Test
    void theCommandRunsAndTheAgentWorkerTakesItsProcess(@TempDir Path dir) throws Exception
    {
        File ran = dir.resolve("ran file").toFile();
        AppAgentActionCmdLine action = new AppAgentActionCmdLine("touch '" + ran + "'");

        AppAgentActionResult result = action.execute();

        assertEquals(0, result.result(), result.toString());
        long end = System.currentTimeMillis() + 30000;
        while ((!ran.exists() || !AppAgentAction.processQueue.isEmpty()) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue(ran.exists(), "the command did not run");
        assertTrue(AppAgentAction.processQueue.isEmpty(), "the process was not taken from the queue");
        assertTrue(workerAlive(), "no agent worker");
    }

    private static boolean workerAlive()
    {
        for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();)
        {
            Thread t = (Thread) i.next();
            if (t.getClass().getName().endsWith("AppAgentActionCmdLine$AgentWorker") && t.isAlive())
                return true;
        }
        return false;
    }
}
