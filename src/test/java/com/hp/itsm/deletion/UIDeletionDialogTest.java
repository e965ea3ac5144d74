package com.hp.itsm.deletion;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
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
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The deletion dialog of the administrator console deletes an item of the test's data: a UI
 * rule of the item entity, ticked in the dialog's tree, is gone after OK and Yes.
 */
class UIDeletionDialogTest {

    /** the item entity of the test repository */
    private static final long ITEM = 5000100L;

    @Test
    void aTickedRuleIsDeleted() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppUIRuleInfo rule = new AppUIRuleInfo();
            rule.setName("H5 rule to delete");
            rule.setEntityID(new AppOID(ITEM));
            rule.setExpression(new AppRuleConditionCompound());
            rule.setActions(new IAppActionInfo[] {new AppRuleNotificationActionInfo()});
            rule.addEventType(1);
            AppUIRules.saveRule(AppUIManager.getSession(), rule);
            final AppOID id = rule.getID();
            assertTrue(Arrays.asList(AppUIRules.getRuleIDsFromAppEntity(new AppOID(ITEM))).contains(id));

            // as the console's deletion mode opens it, from the control panel shown
            TestAdministratorConsole.showControlPanel(console);
            final AppCommandBar bar = (AppCommandBar) TestAdministratorConsole.field(console, "commandbar");
            final AppAdministratorConsole admin = console;
            final UIDeletionDialog[] dialog = new UIDeletionDialog[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        dialog[0] = new UIDeletionDialog(bar, admin);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    dialog[0].show();
                }
            });
            AppTreeView tree = (AppTreeView) TestAdministratorConsole.field(dialog[0], "deleteTree");
            final AppTreeNode node = TestAdministratorConsole.find(tree.getNodes(), id);
            assertNotNull(node, "the rule is not in the dialog's tree");
            final Button ok = (Button) TestAdministratorConsole.field(dialog[0], "okButton");
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    node.setChecked(true);
                    ok.performClick();
                }
            });
            TestAdministratorConsole.answer("Yes");
            TestAdministratorConsole.noErrorBox();
            assertFalse(Arrays.asList(AppUIRules.getRuleIDsFromAppEntity(new AppOID(ITEM))).contains(id));
        } finally {
            TestAdministratorConsole.close(console);
        }
    }
}
