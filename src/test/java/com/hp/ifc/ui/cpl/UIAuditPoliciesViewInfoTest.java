package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.idk.rep.AuditPolicies;
import com.hp.idk.rep.AuditPolicy;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.TestLogon;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The audit policies sheet that the console's audit policies view opens for an entity: the
 * items switched to audited are stored as their audit policy, and the sheet opened again, after
 * the policies are read again from the repository, shows them audited. The console's node
 * lists the items, which have history lines, and a double click opens their sheet.
 */
class UIAuditPoliciesViewInfoTest {

    /**
     * Every test here works on the items' entity; the node's row and the stored audit policy are
     * both keyed by this ID.
     */
    private static final AppOID ITEM = new AppOID(5000100L);

    @Test
    void anEntitySwitchedToAuditedIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppEntityInfo items = AppObjectModel.getEntityInfo(ITEM);
        // One-slot array: the Runnable can only capture final locals, so it hands the value back
        // through it.
        final boolean[] before = new boolean[1];
        // invokeAndWait runs the sheet on the event thread and returns only once run has ended, so
        // before[0] is set when it is read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UIAuditPoliciesViewInfo.ItemTableView.AuditPoliciesDialog sheet = new UIAuditPoliciesViewInfo.ItemTableView.AuditPoliciesDialog();
                sheet.setEntityInfo(items);
                before[0] = sheet.rbAudit.getChecked();
                sheet.rbAudit.setChecked(true);
                try {
                    ((com.ms.wfc.ui.Button) TestAdministratorConsole.field(sheet, "oOKButton")).performClick();
                } catch (Exception e) {
                    // Unchecked, so invokeAndWait passes it on wrapped in an
                    // InvocationTargetException and the test fails.
                    throw new IllegalStateException(e);
                }
                sheet.dispose();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // The items must start unaudited, or the stored policy below would prove nothing.
        assertFalse(before[0], "the items were audited before");
        // Dropping the cached infos makes the next lookup read the policies from the repository
        // rather than from memory.
        AuditPolicies.getSingleton().setInfos(null);
        AuditPolicy stored = AuditPolicies.getAuditPolicy(ITEM);
        assertTrue(stored != null && stored.audit(), "no audit policy of the items stored");
        final boolean[] after = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UIAuditPoliciesViewInfo.ItemTableView.AuditPoliciesDialog sheet = new UIAuditPoliciesViewInfo.ItemTableView.AuditPoliciesDialog();
                sheet.setEntityInfo(items);
                after[0] = sheet.rbAudit.getChecked();
                sheet.dispose();
            }
        });
        assertTrue(after[0], "the items are not shown audited");
    }

    @Test
    void theNodeListsTheItemsAndOpensTheirSheet() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            TestAdministratorConsole.close(TestAdministratorConsole.open((AppGridView) TestAdministratorConsole.showView(console, UIAuditPoliciesViewInfo.class), ITEM, UIAuditPoliciesViewInfo.ItemTableView.AuditPoliciesDialog.class));
        } finally {
            TestAdministratorConsole.close(console);
        }
    }
}
