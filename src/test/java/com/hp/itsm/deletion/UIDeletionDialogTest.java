package com.hp.itsm.deletion;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.ms.wfc.ui.Button;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The deletion dialog of the administrator console deletes the items of the test's data ticked
 * in the dialog's tree, each by its deleter.
 */
class UIDeletionDialogTest {

    /** the item entity of the test repository */
    private static final long ITEM = 5000100L;

    /**
     * A UI rule, a database rule, an overview action, a template and a view of the items, ticked
     * in the tree, are gone after OK and Yes.
     */
    @Test
    void theTickedItemsAreDeleted() throws Exception {
        // Five items of the item entity are created, one of each kind the dialog deletes with its
        // own deleter.
        AppSession session = TestLogon.start();
        AppUIRuleInfo uiRule = new AppUIRuleInfo();
        uiRule.setName("H5 rule to delete");
        uiRule.setEntityID(new AppOID(ITEM));
        uiRule.setExpression(new AppRuleConditionCompound());
        uiRule.setActions(new IAppActionInfo[] {new AppRuleNotificationActionInfo()});
        uiRule.addEventType(1);
        AppUIRules.saveRule(session, uiRule);
        AppDBRuleInfo rule = new AppDBRuleInfo();
        rule.setName("H3 database rule to delete");
        rule.setEntityID(new AppOID(ITEM));
        rule.addEventType(2);
        AppDBRules.saveRule(session, rule);
        // The action and the template are created as plain objects. The action names the item
        // entity as a Long, the template as an AppOID.
        AppOID action = TestAppServer.create(session, 2720202755L, new long[] {281478465519712L, 416189L, 416191L},
            new Object[] {"H3 action to delete", new Long(ITEM), Boolean.TRUE});
        AppOID template = TestAppServer.create(session, 81687L, new long[] {81692L, 81694L},
            new Object[] {new AppOID(ITEM), "H3 template to delete"});
        IAppViewInfo view = AppViews.create(1, AppObjectModel.getEntityInfo(new AppOID(ITEM)), session.getRoleInfo());
        view.setName("H3 view to delete");
        AppViews.getSingleton().saveInfo(session, view);
        // Each of these IDs must appear as a node in the dialog's tree.
        AppOID[] items = {uiRule.getID(), rule.getID(), action, template, view.getID()};

        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            UIDeletionDialog dialog = open(console);
            AppTreeView tree = (AppTreeView) TestAdministratorConsole.field(dialog, "deleteTree");
            final AppTreeNode[] nodes = new AppTreeNode[items.length];
            for (int i = 0; i < items.length; i++) {
                nodes[i] = TestAdministratorConsole.find(tree.getNodes(), items[i]);
                assertNotNull(nodes[i], items[i] + " is not in the dialog's tree");
            }
            final Button ok = (Button) TestAdministratorConsole.field(dialog, "okButton");
            // The ticks and the OK click run later in one runnable, so this thread can answer the
            // question the click brings up.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    for (int i = 0; i < nodes.length; i++)
                        nodes[i].setChecked(true);
                    ok.performClick();
                }
            });
            TestAdministratorConsole.answer("Yes");
            TestAdministratorConsole.noErrorBox();
            // the deletions run once the question box has closed
            for (int n = 0; n < 100 && Arrays.asList(AppUIRules.getRuleIDsFromAppEntity(new AppOID(ITEM))).contains(uiRule.getID()); n++)
                Thread.sleep(100);
            // A second check for an error box, since the deletions may report only after the wait
            // above.
            TestAdministratorConsole.noErrorBox();
            // The UI rule is checked by its absence from the entity's rule IDs. The other items
            // are checked by a null read.
            assertFalse(Arrays.asList(AppUIRules.getRuleIDsFromAppEntity(new AppOID(ITEM))).contains(uiRule.getID()));
            assertNull(AppDBRules.getRule(rule.getID()));
            assertNull(session.getEntityHome(2720202755L).open(action, new AppAttributeSelection(281478465519712L)));
            assertNull(session.getEntityHome(81687L).open(template, new AppAttributeSelection(81694L)));
            assertNull(AppViews.getView(view.getID()));
        } finally {
            // The console is closed even when an assertion fails.
            TestAdministratorConsole.close(console);
        }
    }

    /** The deletion dialog as the console's deletion mode opens it, from the control panel shown. */
    private static UIDeletionDialog open(final AppAdministratorConsole console) throws Exception {
        TestAdministratorConsole.showControlPanel(console);
        final AppCommandBar bar = (AppCommandBar) TestAdministratorConsole.field(console, "commandbar");
        // The one-element array carries the dialog out of the event thread's Runnable. The checked
        // exception is wrapped because run cannot throw it.
        final UIDeletionDialog[] dialog = new UIDeletionDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    dialog[0] = new UIDeletionDialog(bar, console);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                dialog[0].show();
            }
        });
        return dialog[0];
    }
}
