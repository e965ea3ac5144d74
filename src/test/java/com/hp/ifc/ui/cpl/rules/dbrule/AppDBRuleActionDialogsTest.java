package com.hp.ifc.ui.cpl.rules.dbrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.ev.ag.AppAgentMain;
import com.hp.ifc.net.smtp.LoopbackMailReceiver;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppFieldArrowButton;
import com.hp.ifc.ui.AppFieldsChooser;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.AppCmdExecDialog;
import com.hp.ifc.ui.cpl.rules.AppEmailDialog;
import com.hp.ifc.ui.cpl.rules.AppExternalUpdateDialog;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Menu;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A database rule of the items made in the wizard that the console's database-rule node opens
 * (New): its condition through the expression and condition dialogs, its four actions through
 * the dialogs of the actions page's Add menu (data update with the value dialog, command line,
 * e-mail, external update with the fields chooser). The rule is stored with them, and the server
 * carries them out when an item the condition takes is saved.
 */
class AppDBRuleActionDialogsTest {

    private static final long ITEM = 5000100L;
    private static final long NAME = 5100101L;
    private static final long DESCRIPTION = 5100102L;
    private static final long QUANTITY = 5100103L;
    private static final long DBRULE = 281481595191297L;

    /**
     * The file path that the command line action touches.
     */
    private String ran;

    @Test
    void theActionDialogsMakeTheActionsOfARuleThatTheServerCarriesOut(@TempDir Path dir) throws Exception {
        // the outside parties of the actions: a mail server, an external system and an agent
        LoopbackMailReceiver mail = new LoopbackMailReceiver();
        final StringBuffer asked = new StringBuffer();
        // Port 0 takes a free port; the URL below reads it back after the server is made.
        HttpServer external = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        external.createContext("/quantity", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                java.io.InputStream in = ex.getRequestBody();
                for (int c = in.read(); c >= 0; c = in.read())
                    asked.append((char) c);
                // The answer gives one output field with value 7, which the rule writes to
                // QUANTITY (checked below).
                byte[] answer = "n_fields=1&field_0=7".getBytes(StandardCharsets.ISO_8859_1);
                ex.sendResponseHeaders(200, answer.length);
                OutputStream out = ex.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        external.start();
        // The agent runs in a separate JVM with this classpath; its output goes to agent.txt,
        // which is read below.
        Process agent = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), AppAgentMain.class.getName())
            .redirectErrorStream(true).redirectOutput(dir.resolve("agent.txt").toFile()).start();
        AppAdministratorConsole console = TestAdministratorConsole.open();
        AppDBRuleInfo rule = null;
        try {
            AppDBRuleWizard wizard = (AppDBRuleWizard) RuleDialogs.newRule(console, DBRULE, ITEM, AppDBRuleWizard.class);
            // The item name here is the one the created item gets below, so saving that item meets
            // the condition.
            RuleDialogs.condition(RuleDialogs.conditions(wizard), NAME, "HF ruled by the dialogs");
            Menu add = RuleDialogs.actions(wizard);

            // data update: the description set to a fixed value, chosen in the value dialog
            RuleDialogs.dataUpdate(add, DESCRIPTION, "set by the dialogs' rule", "describe");

            // command line: on this computer, the item's name in its parameters
            final AppCmdExecDialog command = (AppCmdExecDialog) RuleDialogs.action(add, "6", AppCmdExecDialog.class);
            ran = dir.resolve("ran").toString();
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(command, "nameEditField"), "touch");
                    RuleDialogs.type((Control) TestAdministratorConsole.field(command, "hostEditField"), "localhost");
                    RuleDialogs.type((Control) TestAdministratorConsole.field(command, "commandlineEditField"), "touch");
                    // Quoted, so the path with the space is one parameter; the bracketed caption
                    // becomes the item's name, e.g. the file "<dir>/ran HF ruled by the dialogs".
                    RuleDialogs.type((Control) TestAdministratorConsole.field(command, "cmdLineParameters"), "'" + ran + " [" + RuleDialogs.caption(NAME) + "]'");
                }
            });
            RuleDialogs.ok(command);

            // e-mail: to an address, the item's name as subject
            final AppEmailDialog email = (AppEmailDialog) RuleDialogs.action(add, "9", AppEmailDialog.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(email, "nameEditField"), "mail");
                    RuleDialogs.type((Control) TestAdministratorConsole.field(email, "sendToMemoField"), "watcher@localhost");
                    // Becomes "saved: HF ruled by the dialogs", which the mail check looks for.
                    RuleDialogs.type((Control) TestAdministratorConsole.field(email, "subjectEditField"), "saved: [" + RuleDialogs.caption(NAME) + "]");
                    RuleDialogs.type((Control) TestAdministratorConsole.field(email, "paramsField"), "an item was saved");
                }
            });
            RuleDialogs.ok(email);

            // external update: the quantity asked for at a URL, with a parameter
            final AppExternalUpdateDialog externalUpdate = (AppExternalUpdateDialog) RuleDialogs.action(add, "3", AppExternalUpdateDialog.class);
            final String url = "http://127.0.0.1:" + external.getAddress().getPort() + "/quantity";
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(externalUpdate, "nameField"), "ask");
                    RuleDialogs.type((Control) TestAdministratorConsole.field(externalUpdate, "urlField"), url);
                    RuleDialogs.type((Control) TestAdministratorConsole.field(externalUpdate, "parametersField"), "source=dialogs");
                }
            });
            Object outputs = TestAdministratorConsole.field(externalUpdate, "outputAttributesField");
            AppFieldsChooser chooser = (AppFieldsChooser) RuleDialogs.open(outputs, "bChoose", AppFieldsChooser.class);
            AppFieldArrowButton available = (AppFieldArrowButton) TestAdministratorConsole.field(chooser, "bAvailableFields");
            RuleDialogs.clickLater((Control) TestAdministratorConsole.field(available, "bFields"));
            RuleDialogs.choose(RuleDialogs.caption(QUANTITY));
            RuleDialogs.ok(chooser);
            RuleDialogs.ok(externalUpdate);

            rule = AppDBRules.getRule(RuleDialogs.finish(wizard, "HF dialogs' rule", console));
            assertNotNull(rule, "no rule stored");
            assertEquals("HF dialogs' rule", rule.getName());
            assertEquals(1, rule.getExpression().getConditions().length);
            IAppActionInfo[] actions = rule.getActions();
            // Types follow the order in which the actions were added through the Add menu.
            assertEquals(4, actions.length);
            for (int i = 0; i < actions.length; i++)
                assertEquals(new int[] {7, 6, 9, 3}[i], actions[i].getType());

            // carried out by the server on a save
            AppGeneralSettings.saveStringSetting(AppWorkflowManager.getSystemSession(), 281484364677132L, "localhost");
            AppGeneralSettings.saveIntSetting(AppWorkflowManager.getSystemSession(), 281484364677129L, mail.getPort());
            AppGeneralSettings.saveStringSetting(AppWorkflowManager.getSystemSession(), 281484364677135L, "servicedesk@localhost");
            // the rules loaded again as the console's rule view refreshes them (refreshRules), which
            // hands them to the server's rule manager; then the JVM the server again (the console's
            // classes made it a client)
            AppCacheManager.setAsUnFresh(DBRULE);
            AppDBRules.getSingleton().setInfos(null);
            AppDBRules.getSingleton().initialize(AppUIManager.getSession());
            TestAppServer.start();
            // the agent takes the command once it listens
            java.nio.file.Path agentLog = dir.resolve("agent.txt");
            // Waits up to 30 s for the agent's log line; without it the command could be sent
            // before the agent listens.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && new String(java.nio.file.Files.readAllBytes(agentLog)).indexOf("listening on port 50998") < 0; Thread.sleep(100))
                ;
            // The save that triggers the rule; the actions run after it, so their results are
            // polled for.
            AppOID item = TestAppServer.create(AppUIManager.getSession(), ITEM, new long[] {NAME}, new Object[] {"HF ruled by the dialogs"});
            AppAttributeSelection both = new AppAttributeSelection(DESCRIPTION);
            both.putValue(QUANTITY);
            IAppEntity saved = null;
            // Polls for up to 30 s; after a timeout, saved holds the last read and the asserts
            // below fail on it.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
                saved = AppUIManager.getSession().getEntityHome(new AppOID(ITEM)).open(item, both);
                if (saved.getValue(DESCRIPTION) != null && saved.getValue(QUANTITY) != null)
                    break;
            }
            assertEquals("set by the dialogs' rule", saved.getValue(DESCRIPTION));
            assertEquals(7, ((Number) saved.getValue(QUANTITY)).intValue());
            // The parameter "source=dialogs" is URL-encoded, so "=" arrives as %3D.
            assertTrue(asked.indexOf("primary_key=" + item + "&parameters=source%3Ddialogs&n_output_fields=1&output_field_name_0=quantity") >= 0, asked.toString());
            File touched = new File(ran + " HF ruled by the dialogs");
            for (long end = System.currentTimeMillis() + 30000; !touched.exists() && System.currentTimeMillis() < end; Thread.sleep(100))
                ;
            assertTrue(touched.exists(), "the agent did not run the command");
            LoopbackMailReceiver.Mail sent = mail.waitForMailTo("watcher@localhost", 3000);
            assertNotNull(sent, "no mail");
            assertTrue(sent.data.indexOf("saved: HF ruled by the dialogs") >= 0, sent.data);
        } finally {
            // Removes the rule only when it was stored, so a failed run leaves nothing else to
            // clean up.
            if (rule != null)
                AppDBRuleManagerDialog.removeRule(rule);
            TestAdministratorConsole.close(console);
            agent.destroy();
            // Stops with no delay for open exchanges.
            external.stop(0);
        }
    }
}
