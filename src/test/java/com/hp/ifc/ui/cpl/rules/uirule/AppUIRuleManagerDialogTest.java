package com.hp.ifc.ui.cpl.rules.uirule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ev.uir.AppUIRuleManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The UI-rule wizard, opened by the rule manager's add, makes a rule with a condition (as the
 * condition dialog gives it) and an action (as the action dialog gives it); the manager stores
 * it, lists it for its entity, changes it through the wizard again and deletes it.
 */
class AppUIRuleManagerDialogTest {

    /** the time zones of the repository and their short name */
    private static final long ZONE = 2690908176L;
    private static final long SHORT = 2690908179L;

    @Test
    void aRuleIsMadeListedChangedAndDeleted() throws Exception {
        TestLogon.start();
        final AppEntityInfo zone = AppObjectModel.getEntityInfo(ZONE);
        final AppUIRuleInfo[] made = new AppUIRuleInfo[1];
        runWizard(new Runnable() {
            public void run() {
                made[0] = AppUIRuleManagerDialog.addRule(zone, -1, new int[0]);
            }
        }, new Runnable() {
            public void run() {
                // what the condition dialog and the action dialog give the wizard
                AppUIRuleInfo rule = wizard.getRuleInfo();
                AppRuleConditionCompound expression = new AppRuleConditionCompound();
                expression.setExpressions(new IRuleExpression[] {new AppRuleConditionInfo(
                    new AppConditionInfo(new AppOID[] {new AppOID(SHORT)}, AppCriteriumOperatorEnum.EQUALS, new Object[] {"H5R"}),
                    null, 0, null)});
                rule.setExpression(expression);
                AppRuleNotificationActionInfo notify = new AppRuleNotificationActionInfo();
                notify.setMessageText("H5 notification");
                rule.setActions(new IAppActionInfo[] {notify});
                rule.setName("H5 rule");
            }
        });
        assertNotNull(made[0], "no rule made");
        AppOID id = made[0].getID();
        assertTrue(Arrays.asList(AppUIRules.getRuleIDsFromAppEntity(zone.getID())).contains(id));
        AppUIRuleInfo stored = AppUIRules.getRule(id);
        assertEquals("H5 rule", stored.getName());
        assertEquals(1, stored.getExpression().getConditions().length);
        assertEquals(1, stored.getActions().length);

        final AppUIRuleInfo before = stored;
        runWizard(new Runnable() {
            public void run() {
                AppUIRuleManagerDialog.modifyRule(before, 0);
            }
        }, new Runnable() {
            public void run() {
                // what the name page takes from its field
                wizard.getRuleInfo().setName("H5 rule changed");
            }
        });
        assertEquals("H5 rule changed", (AppUIRules.getRule(id)).getName());

        AppUIRuleManagerDialog.removeRule(AppUIRules.getRule(id));
        assertFalse(Arrays.asList(AppUIRules.getRuleIDsFromAppEntity(zone.getID())).contains(id));
    }

    /** The time zones are no master table: their rules are not checked and the cursor stays. */
    @Test
    void checkingTheRulesOfATimeZoneLeavesTheCursor() {
        TestLogon.start();
        IAppEntity zone = AppUIManager.getSession().getEntityHome(new AppOID(ZONE)).openNew(new AppAttributeSelection(SHORT));
        assertFalse(zone.getEntityInfo().isMaster());
        Cursor.DEFAULT.setCurrent();
        assertTrue(AppUIRuleManager.checkForRules(zone, 3, null));
        assertNull(Cursor.getCurrent(), "the wait cursor stayed");
    }

    private AppUIRuleWizard wizard;

    /**
     * Runs the manager's call, which opens the wizard modally; the user's edit is done on the
     * wizard, then Next to the last page, Finish, and OK to the question.
     */
    private void runWizard(Runnable manager, final Runnable edit) throws Exception {
        Thread t = new Thread(manager);
        t.start();
        wizard = (AppUIRuleWizard) TestAdministratorConsole.waitForForm(AppUIRuleWizard.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                edit.run();
                wizard.bNext.performClick();
                wizard.bNext.performClick();
                wizard.bNext.performClick();
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                wizard.bFinish.performClick();
            }
        });
        TestAdministratorConsole.pressMessageBox("oOKButton");
        t.join(20000);
        assertFalse(t.isAlive(), "the wizard did not close");
    }
}
