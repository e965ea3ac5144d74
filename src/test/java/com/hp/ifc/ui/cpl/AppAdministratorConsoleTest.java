package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.TreeNode;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The administrator console behind the logon: it opens with its tree of settings; choosing the
 * control panel shows the system panel, which lists the settings sheets.
 */
class AppAdministratorConsoleTest {

    @Test
    void theConsoleOpensWithItsTreeAndItsSystemPanel() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            final AppTreeView tree = (AppTreeView) TestAdministratorConsole.field(console, "treeview");
            final AppTreeNode panel = find(tree.getNodes(), AppSystemPanelViewInfo.class);
            assertNotNull(panel, "no control panel node");
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    tree.setSelectedNode(panel);
                }
            });
            TestAdministratorConsole.noErrorBox();
            AppDataViewPane pane = (AppDataViewPane) TestAdministratorConsole.field(console, "oViewPane");
            assertTrue(pane.getViewer() instanceof AppSystemPanelViewInfo.SystemPanel, String.valueOf(pane.getViewer()));
            ListView sheets = (ListView) TestAdministratorConsole.field(pane.getViewer(), "listview");
            List<String> classes = new ArrayList<String>();
            ListItem[] items = sheets.getItems();
            for (int i = 0; i < items.length; i++)
                classes.add(items[i].getSubItem(1));
            assertTrue(classes.contains(AppGeneralSettingsPropertySheet.class.getName()), classes.toString());
            assertTrue(classes.contains(AppLicensePropertySheet.class.getName()), classes.toString());
            assertTrue(classes.contains(AppRegionalSettingsPropertySheet.class.getName()), classes.toString());
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    private static AppTreeNode find(TreeNode[] nodes, Class key) {
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            if (nodes[i] instanceof AppTreeNode && key.isInstance(((AppTreeNode) nodes[i]).getKey()))
                return (AppTreeNode) nodes[i];
            AppTreeNode n = find(nodes[i].getNodes(), key);
            if (n != null)
                return n;
        }
        return null;
    }
}
