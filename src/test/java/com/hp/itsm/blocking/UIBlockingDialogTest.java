package com.hp.itsm.blocking;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.wfc.ui.Button;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The blocking dialog of the administrator console blocks items of the test's data: a UI rule
 * and a database rule of the item entity, ticked in the dialog's tree, are blocked after OK and
 * Yes.
 */
class UIBlockingDialogTest {

    /** the item entity of the test repository */
    private static final long ITEM = 5000100L;

    /**
     * Both rules start unblocked, so a blocked state after OK and Yes can only come from the
     * dialog.
     */
    @Test
    void aTickedRuleIsBlocked() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppUIRuleInfo rule = new AppUIRuleInfo();
            rule.setName("H5 rule to block");
            rule.setEntityID(new AppOID(ITEM));
            rule.setExpression(new AppRuleConditionCompound());
            rule.setActions(new IAppActionInfo[] {new AppRuleNotificationActionInfo()});
            rule.addEventType(1);
            AppUIRules.saveRule(AppUIManager.getSession(), rule);
            final AppOID id = rule.getID();
            assertFalse(AppUIRules.getRule(id).getBlocked());
            AppDBRuleInfo dbRule = new AppDBRuleInfo();
            dbRule.setName("H3 database rule to block");
            dbRule.setEntityID(new AppOID(ITEM));
            dbRule.addEventType(2);
            AppDBRules.saveRule(AppUIManager.getSession(), dbRule);
            final AppOID dbID = dbRule.getID();
            assertFalse(AppDBRules.getRule(dbID).getBlocked());

            // as the console's blocking mode opens it, from the control panel shown
            TestAdministratorConsole.showControlPanel(console);
            final AppCommandBar bar = (AppCommandBar) TestAdministratorConsole.field(console, "commandbar");
            final AppAdministratorConsole admin = console;
            // The dialog is built and shown on the event thread. The one-element array carries it
            // out of the Runnable, and the checked exception is wrapped because run cannot throw
            // it.
            final UIBlockingDialog[] dialog = new UIBlockingDialog[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        dialog[0] = new UIBlockingDialog(bar, admin);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    dialog[0].show();
                }
            });
            AppTreeView tree = (AppTreeView) TestAdministratorConsole.field(dialog[0], "blockTree");
            // Nodes are found by rule ID. A null node means the dialog did not list that rule.
            final AppTreeNode node = TestAdministratorConsole.find(tree.getNodes(), id);
            assertNotNull(node, "the rule is not in the dialog's tree");
            final AppTreeNode dbNode = TestAdministratorConsole.find(tree.getNodes(), dbID);
            assertNotNull(dbNode, "the database rule is not in the dialog's tree");
            final Button ok = (Button) TestAdministratorConsole.field(dialog[0], "okButton");
            // invokeLater, not invokeAndWait, leaves this thread free to answer the question the
            // click brings up.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    node.setChecked(true);
                    dbNode.setChecked(true);
                    ok.performClick();
                }
            });
            TestAdministratorConsole.answer("Yes");
            // An error box here would mean the blocking failed, even if the states below happened
            // to match.
            TestAdministratorConsole.noErrorBox();
            assertTrue(AppUIRules.getRule(id).getBlocked());
            assertTrue(AppDBRules.getRule(dbID).getBlocked());
        } finally {
            // The console is closed even when an assertion fails, so it does not stay open for
            // later tests.
            TestAdministratorConsole.close(console);
        }
    }
}
