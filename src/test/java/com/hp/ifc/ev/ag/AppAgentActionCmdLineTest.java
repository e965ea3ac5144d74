package com.hp.ifc.ev.ag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.rep.rules.actions.AppRuleParameterInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppSDServerStatus;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An agent's command line action: the agent starts its process, and the agent worker waits for
 * the process to end and closes it. A database rule's command line action goes from the server's
 * agent manager to the agent (AppAgentMain, a process of its own), whose result comes back.
 */
class AppAgentActionCmdLineTest
{
    @Test
    void theCommandRunsAndTheAgentWorkerTakesItsProcess(@TempDir Path dir) throws Exception
    {
        File ran = dir.resolve("ran file").toFile();
        // The file name holds a space, so the path is quoted and must reach touch as one argument.
        AppAgentActionCmdLine action = new AppAgentActionCmdLine("touch '" + ran + "'");

        AppAgentActionResult result = action.execute();

        // Result 0 comes back before the command ends, which is why the loop below waits for its
        // effects.
        assertEquals(0, result.result(), result.toString());
        long end = System.currentTimeMillis() + 30000;
        // The loop waits up to 30 s for both the file and the worker taking the process from the
        // queue.
        while ((!ran.exists() || !AppAgentAction.processQueue.isEmpty()) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue(ran.exists(), "the command did not run");
        assertTrue(AppAgentAction.processQueue.isEmpty(), "the process was not taken from the queue");
        // The worker is found among all threads by its class name.
        assertTrue(workerAlive(), "no agent worker");
    }

    @Test
    void aRuleSendsItsCommandToTheAgentAndTheResultComesBack(@TempDir Path dir) throws Exception
    {
        TestAppServer.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        AppRuleCmdExecInfo touch = new AppRuleCmdExecInfo();
        touch.setApplication("touch");
        touch.setCmdLineParameters(new AppRuleParameterInfo[] {
            new AppRuleParameterInfo(null, 0, "'" + dir + "/saved ", new AppOID[] {new AppOID(69338L)}),
            new AppRuleParameterInfo(null, 1, "'", null)});
        AppRuleCmdExecInfo missing = new AppRuleCmdExecInfo();
        // The error this missing program gives is the result the log shows for the agent's reply.
        missing.setApplication("no-such-program-26");
        Vector onInsert = new Vector();
        onInsert.addElement(new Integer(2));
        AppDBRuleInfo rule = new AppDBRuleInfo("run on the agent", new AppOID(563019801L), new AppRuleConditionCompound(),
            new IAppActionInfo[] {touch, missing}, null, null, false, 1, onInsert);
        AppDBRules.saveRule(system, rule);
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), AppAgentMain.class.getName());
        pb.redirectErrorStream(true).redirectOutput(dir.resolve("agent.txt").toFile());
        Process agent = pb.start();
        Path log = Paths.get(AppLog.getLogfile());
        // Searches start at this length, so entries logged before this test cannot match.
        int logged = read(log).length();
        try
        {
            // The listening line shows that the agent is ready before the save sends it work.
            assertTrue(waitFor(dir.resolve("agent.txt"), 0, "listening on port 50998"), "the agent did not start");
            save(system, "printer jam");
            assertTrue(waitFor(log, logged, "Commandline: no-such-program-26 Error: "), "no result");
            // An empty text matches any file that exists.
            assertTrue(waitFor(dir.resolve("saved printer jam"), 0, ""), "the agent did not run the command");

            agent.destroy();
            // Waiting makes sure the agent is gone before the second save, so the manager finds no
            // agent.
            agent.waitFor();
            save(system, "paper out");
            assertTrue(waitFor(log, logged, "no-such-program-26 from ITP://" + AppSystem.getLocalHostname()
                + ":" + TestAppServer.getItpPort() + "]: not responding (no agent running?)"), "not logged");
            AppSDServerStatus.getInstance().logState();
            assertTrue(waitFor(log, logged, AppSystem.getLocalHostname() + ": 2"), "not in the failed job heap");
        }
        finally
        {
            // Destroying again covers an assertion failing early. Removing the rule keeps later
            // inserts in this JVM from firing it.
            agent.destroy();
            AppDBRules.removeRule(system, rule);
        }
    }

    private static void save(AppSession session, String subject)
    {
        IAppEntity call = session.getEntityHome(new AppOID(563019801L)).openNew(new AppAttributeSelection(69338L));
        call.beginEdit();
        call.setValue(69338L, subject);
        call.saveEdit();
    }

    private static boolean waitFor(Path file, int from, String text) throws Exception
    {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100))
        {
            // The flush puts the server's latest entries into the file before it is read.
            AppLog.flush();
            if (file.toFile().exists() && read(file).indexOf(text, from) >= 0)
                return true;
        }
        return false;
    }

    private static String read(Path file) throws Exception
    {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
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
