package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ui.AppDataViewPane;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import java.util.ArrayList;
import java.util.List;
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
            TestAdministratorConsole.showControlPanel(console);
            AppDataViewPane pane = (AppDataViewPane) TestAdministratorConsole.field(console, "oViewPane");
            // showControlPanel waits for the events posted by the tree's choice, so the viewer
            // read here is the one that choice put in the pane.
            assertTrue(pane.getViewer() instanceof AppSystemPanelViewInfo.SystemPanel, String.valueOf(pane.getViewer()));
            ListView sheets = (ListView) TestAdministratorConsole.field(pane.getViewer(), "listview");
            List<String> classes = new ArrayList<String>();
            ListItem[] items = sheets.getItems();
            // The second sub-item of each row holds the class name of a sheet. Every name is
            // collected so that a failing assertion lists what the panel does show.
            for (int i = 0; i < items.length; i++)
                classes.add(items[i].getSubItem(1));
            assertTrue(classes.contains(AppGeneralSettingsPropertySheet.class.getName()), classes.toString());
            assertTrue(classes.contains(AppLicensePropertySheet.class.getName()), classes.toString());
            assertTrue(classes.contains(AppRegionalSettingsPropertySheet.class.getName()), classes.toString());
        } finally {
            // The console is closed even when an assertion fails, so no console is left showing
            // for the next test.
            TestAdministratorConsole.close(console);
        }
    }
}
