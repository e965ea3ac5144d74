package com.hp.ifc.ui.cpl.rules.dbrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.rep.rules.actions.AppRuleUpdateDataInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.AppDatabaseRuleViewInfo;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Form;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The database-rule wizard, opened by the rule manager's add, makes a rule with a condition (as the
 * condition dialog gives it) and an action (as the action dialog gives it); the manager stores
 * it, lists it for its entity, changes it through the wizard again and deletes it. A rule the
 * wizard made on the items fires in the server when the client saves an item, a timed rule when
 * its time comes, and the administrator console's database-rule node of the items lists it in the
 * rule view.
 */
class AppDBRuleManagerDialogTest {

    /** the time zones of the repository and their short name */
    private static final long ZONE = 2690908176L;
    private static final long SHORT = 2690908179L;

    @Test
    void aRuleIsMadeListedChangedAndDeleted() throws Exception {
        TestLogon.start();
        final AppEntityInfo zone = AppObjectModel.getEntityInfo(ZONE);
        // A one-element array is used because the anonymous Runnable can only capture final
        // locals; it carries the manager's result back from the wizard's thread.
        final AppDBRuleInfo[] made = new AppDBRuleInfo[1];
        runWizard(new Runnable() {
            public void run() {
                made[0] = AppDBRuleManagerDialog.addRule(zone, -1);
            }
        }, new Runnable() {
            public void run() {
                // what the condition dialog and the action dialog give the wizard
                AppDBRuleInfo rule = wizard.getRuleInfo();
                AppRuleConditionCompound expression = new AppRuleConditionCompound();
                expression.setExpressions(new IRuleExpression[] {new AppRuleConditionInfo(
                    new AppConditionInfo(new AppOID[] {new AppOID(SHORT)}, AppCriteriumOperatorEnum.EQUALS, new Object[] {"H5R"}),
                    null, 0, null)});
                rule.setExpression(expression);
                AppRuleNotificationActionInfo notify = new AppRuleNotificationActionInfo();
                notify.setMessageText("H5 notification");
                rule.setActions(new IAppActionInfo[] {notify});
                rule.setName("H5 database rule");
            }
        });
        assertNotNull(made[0], "no rule made");
        AppOID id = made[0].getID();
        // The rule is looked up by the ID the manager returned, among the rule IDs listed for the
        // zone entity.
        assertTrue(Arrays.asList(AppDBRules.getRuleIDsFromAppEntity(zone.getID())).contains(id));
        AppDBRuleInfo stored = AppDBRules.getRule(id);
        assertEquals("H5 database rule", stored.getName());
        assertEquals(1, stored.getExpression().getConditions().length);
        assertEquals(1, stored.getActions().length);

        final AppDBRuleInfo before = stored;
        runWizard(new Runnable() {
            public void run() {
                AppDBRuleManagerDialog.modifyRule(before, 0);
            }
        }, new Runnable() {
            public void run() {
                // what the name page takes from its field
                wizard.getRuleInfo().setName("H5 database rule changed");
            }
        });
        assertEquals("H5 database rule changed", (AppDBRules.getRule(id)).getName());

        AppDBRuleManagerDialog.removeRule(AppDBRules.getRule(id));
        assertFalse(Arrays.asList(AppDBRules.getRuleIDsFromAppEntity(zone.getID())).contains(id));
    }

    /** the items of the repository scripts, their name and description */
    private static final long ITEM = 5000100L;
    private static final long NAME = 5100101L;
    private static final long DESCRIPTION = 5100102L;

    @Test
    void theServerFiresARuleOfTheWizardWhenTheClientSavesAnItem() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(ITEM);
        final AppDBRuleInfo[] made = new AppDBRuleInfo[1];
        runWizard(new Runnable() {
            public void run() {
                made[0] = AppDBRuleManagerDialog.addRule(item, -1);
            }
        }, new Runnable() {
            public void run() {
                // what the condition dialog and the action dialog give the wizard
                AppDBRuleInfo rule = wizard.getRuleInfo();
                AppRuleConditionCompound expression = new AppRuleConditionCompound();
                expression.setExpressions(new IRuleExpression[] {new AppRuleConditionInfo(
                    new AppConditionInfo(new AppOID[] {new AppOID(NAME)}, AppCriteriumOperatorEnum.EQUALS, new Object[] {"HF ruled"}),
                    null, 0, null)});
                rule.setExpression(expression);
                rule.setActions(setDescription("set by the rule"));
                rule.setName("HF item rule");
            }
        });
        assertNotNull(made[0], "no rule made");
        // The rule must reach the server's rule manager before the items are saved, or the saves
        // would not fire it.
        reloadRules();
        try {
            // an item the condition does not take, then one it takes; the server handles their
            // events in turn
            AppEntityHome home = AppUIManager.getSession().getEntityHome(new AppOID(ITEM));
            IAppEntity other = save(home, "HF other");
            IAppEntity ruled = save(home, "HF ruled");
            assertEquals("set by the rule", awaitDescription(home, ruled.getID()));
            // This is checked only after the ruled item's description appeared. Events are handled
            // in turn, so the other item's event is done by then, and null means the condition
            // rejected it.
            assertNull(home.open(other.getID(), new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION));
        } finally {
            // The rule is removed even when an assertion fails, so it does not fire on items that
            // later tests save.
            AppDBRuleManagerDialog.removeRule(made[0]);
        }
    }

    /** the items' due date */
    private static final long DUE = 5100104L;

    /**
     * A rule with a timed condition (an item's due date plus two seconds), as the wizard gives it
     * and the manager saves it: the save of an item with a due date schedules the rule's actions
     * (AppScheduledRuleTask), which run when their time comes (AppScheduledRuleActions); without
     * a due date nothing is scheduled.
     */
    @Test
    void theActionsOfATimedRuleRunWhenTheirTimeComes() throws Exception {
        TestLogon.start();
        AppDBRuleInfo rule = new AppDBRuleInfo();
        rule.addEventType(2);
        rule.addEventType(3);
        rule.setEntityID(new AppOID(ITEM));
        rule.setName("HF timed rule");
        AppRuleConditionCompound expression = new AppRuleConditionCompound();
        // The name alone matches both items saved below. The second condition, NOTNULL on the due
        // date with a 2000 ms delay taken from DUE, is what makes the rule timed.
        expression.setExpressions(new IRuleExpression[] {
            new AppRuleConditionInfo(new AppConditionInfo(new AppOID[] {new AppOID(NAME)},
                AppCriteriumOperatorEnum.EQUALS, new Object[] {"HF timed"}), null, 0, null),
            new AppRuleConditionInfo(new AppConditionInfo(new AppOID[] {new AppOID(DUE)},
                AppCriteriumOperatorEnum.NOTNULL, new Object[0]), null, 2000, new AppOID[] {new AppOID(DUE)})});
        rule.setExpression(expression);
        rule.setActions(setDescription("set when due"));
        // The rule is saved through the manager directly, not through the wizard, so the timed
        // condition is stored exactly as built here.
        AppDBRuleManagerDialog.saveRules(new AppDBRuleInfo[] {rule});
        reloadRules();
        try {
            AppEntityHome home = AppUIManager.getSession().getEntityHome(new AppOID(ITEM));
            IAppEntity undated = save(home, "HF timed");
            // Both items carry the matching name; only the due date set below tells them apart.
            IAppEntity dated = save(home, "HF timed");
            // The item is reopened with the due date in its selection, because save opened it with
            // the name only.
            dated = home.open(dated.getID(), new AppAttributeSelection(DUE));
            dated.beginEdit();
            // The due date is now, so with the 2 s delay the actions fall due about two seconds
            // after this save.
            dated.setValue(DUE, new Double(new AppCalendar().toDouble()));
            dated.saveEdit();
            // This is read right after the save, well inside the 2 s delay. A description here
            // means the actions ran at the save instead of being scheduled.
            assertNull(home.open(dated.getID(), new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION),
                "the actions ran at the save");
            assertEquals("set when due", awaitDescription(home, dated.getID()));
            // This is checked after the dated item's actions ran, so anything scheduled for the
            // undated item would have shown by now.
            assertNull(home.open(undated.getID(), new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION));
        } finally {
            AppDBRuleManagerDialog.removeRule(rule);
        }
    }

    /** The action that sets the item's description to the text. */
    private static IAppActionInfo[] setDescription(String text) {
        AppRuleUpdateDataInfo update = new AppRuleUpdateDataInfo();
        update.setAttribute(new AppOID[] {new AppOID(DESCRIPTION)});
        update.setValueFromField(new AppValueContainer(text, new AppOID(DESCRIPTION), 2));
        AppRuleDataUpdatesInfo action = new AppRuleDataUpdatesInfo();
        action.setUpdateDataInfos(new AppRuleUpdateDataInfo[] {update});
        return new IAppActionInfo[] {action};
    }

    /**
     * The rules loaded again as the console's rule view refreshes (refreshRules): the
     * repository's loadInfos hands them to the server's rule manager too. The console's classes
     * made the JVM a client; the server serves the saves again.
     */
    private static void reloadRules() {
        // This is the same entity as DBRULE. Marking its cache unfresh and clearing the infos
        // forces initialize to read the rules from the repository again.
        AppCacheManager.setAsUnFresh(281481595191297L);
        AppDBRules.getSingleton().setInfos(null);
        AppDBRules.getSingleton().initialize(AppUIManager.getSession());
        TestAppServer.start();
    }

    /** The item's description once the server has set it (up to 30 s), else null. */
    private static Object awaitDescription(AppEntityHome home, AppOID id) throws InterruptedException {
        Object description = null;
        // The loop polls every 100 ms, and the first read comes before any sleep. After 30000 ms
        // it gives up and returns null, which the caller's assertEquals reports.
        for (long end = System.currentTimeMillis() + 30000; description == null && System.currentTimeMillis() < end; Thread.sleep(100))
            description = home.open(id, new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION);
        return description;
    }

    /** the database rules' entity, whose rule view the console's node opens */
    private static final long DBRULE = 281481595191297L;

    @Test
    void theConsolesDatabaseRuleNodeOfTheItemsListsTheirRule() throws Exception {
        final AppAdministratorConsole console = TestAdministratorConsole.open();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(ITEM);
        final AppDBRuleInfo[] made = new AppDBRuleInfo[1];
        try {
            runWizard(new Runnable() {
                public void run() {
                    made[0] = AppDBRuleManagerDialog.addRule(item, -1);
                }
            }, new Runnable() {
                public void run() {
                    wizard.getRuleInfo().setName("HF listed rule");
                }
            });
            assertNotNull(made[0], "no rule made");
            final AppTableView view = (AppTableView) TestAdministratorConsole.showFilteredNode(console, DBRULE, ITEM);
            assertTrue(view.getViewInfo() instanceof AppDatabaseRuleViewInfo, String.valueOf(view.getViewInfo()));
            final String[] rows = new String[1];
            // The table is read on the event thread; the clip text joins cells with "|" and rows
            // with "\n".
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    rows[0] = view.GetClipString(false, "|", "\n");
                }
            });
            // The rule's name must be the first cell of the first row. The trailing "|" keeps a
            // longer name with the same start from passing.
            assertTrue(rows[0].startsWith("HF listed rule|"), rows[0]);
        } finally {
            // made[0] stays null if the wizard failed, and then removeRule is skipped.
            if (made[0] != null)
                AppDBRuleManagerDialog.removeRule(made[0]);
            TestAdministratorConsole.close(console);
        }
    }

    /** a new item of that name, saved as the client saves it */
    private static IAppEntity save(AppEntityHome home, String name) {
        // The item is opened with only the name selected; callers that need other attributes open
        // it again.
        IAppEntity item = home.openNew(new AppAttributeSelection(NAME));
        item.beginEdit();
        item.setValue(NAME, name);
        item.saveEdit();
        return item;
    }

    private AppDBRuleWizard wizard;

    /**
     * Runs the manager's call, which opens the wizard modally; the user's edit is done on the
     * wizard, then Next to the last page, Finish, and OK to the question.
     */
    private void runWizard(Runnable manager, final Runnable edit) throws Exception {
        // The manager's call blocks until the modal wizard closes, so it runs on its own thread
        // while this thread drives the wizard; waitForForm returns once the wizard is shown.
        Thread t = new Thread(manager);
        t.start();
        wizard = (AppDBRuleWizard) TestAdministratorConsole.waitForForm(AppDBRuleWizard.class);
        // The edit runs on the event thread before the three Next clicks, so the later pages see
        // the edited rule.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                edit.run();
                wizard.bNext.performClick();
                wizard.bNext.performClick();
                wizard.bNext.performClick();
            }
        });
        // Finish goes through invokeLater, not invokeAndWait: the click raises a modal question,
        // and waiting for it would block until that question is answered, which only the next line
        // does.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                wizard.bFinish.performClick();
            }
        });
        TestAdministratorConsole.pressMessageBox("oOKButton");
        // The wait is bounded at 20 s, so a wizard left open fails the assertion instead of
        // hanging the test. The join also makes made[0], written on the manager's thread, visible
        // here.
        t.join(20000);
        assertFalse(t.isAlive(), "the wizard did not close");
    }
}
