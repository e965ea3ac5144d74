package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.TreeNode;
import java.lang.reflect.Method;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The audit configuration tree of the console: resumed from its pause, the icons checked by the
 * user are stored as audited, and the tree loaded again, after the settings are read again from
 * the repository, shows them checked.
 */
class AppAuditConfigTreeViewInfoTest {

    /**
     * The first tree checks the icons node and is thrown away. The second tree is built only after
     * the settings are read again, so it can show the check only if the check was stored.
     */
    @Test
    void aSettingCheckedIsSavedAndShownOnReloading() throws Exception {
        TestLogon.start();
        // Element 0 holds the state before the user's check and element 1 the state after
        // reloading. An array lets the event-thread runnables hand both back.
        final boolean[] checked = new boolean[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    AppAuditConfigTreeViewInfo.AuditConfigTree view = new AppAuditConfigTreeViewInfo.AuditConfigTree();
                    // The tree is loaded and then resumed with the pause item's click, as the
                    // class comment describes, before the user checks anything.
                    view.load();
                    ((MenuItem) TestAdministratorConsole.field(view, "pauseItem")).performClick();
                    TreeNode icons = icons(view);
                    // Recorded first: if the icons were already audited, the final assertion would
                    // pass without anything being saved.
                    checked[0] = icons.getChecked();
                    // the user's click on the node's check box
                    Method check = TreeNode.class.getDeclaredMethod("userCheck", new Class[] {boolean.class});
                    // userCheck is not public, so it is made accessible and called as the check
                    // box itself would call it.
                    check.setAccessible(true);
                    check.invoke(icons, new Object[] {Boolean.TRUE});
                    view.dispose();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // Waits until the events the check posted are done, and fails if an error box came up
        // while storing.
        TestAdministratorConsole.noErrorBox();
        // The settings are read again from the repository, so the second tree cannot show only
        // what the first one held in memory.
        AppGeneralSettings.initialize(true);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    AppAuditConfigTreeViewInfo.AuditConfigTree view = new AppAuditConfigTreeViewInfo.AuditConfigTree();
                    view.load();
                    checked[1] = icons(view).getChecked();
                    view.dispose();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        assertFalse(checked[0], "the icons were audited before");
        assertTrue(checked[1], "the icons are not shown audited after reloading");
    }

    /**
     * Fails the test when the tree has no node for AppAudit.IconSetting, instead of handing back
     * null.
     */
    private static TreeNode icons(AppAuditConfigTreeViewInfo.AuditConfigTree view) throws Exception {
        AppTreeNode node = TestAdministratorConsole.find(((AppTreeView) TestAdministratorConsole.field(view, "auditConfigTree")).getNodes(), AppAudit.IconSetting);
        assertNotNull(node, "no icons node");
        return node;
    }
}
