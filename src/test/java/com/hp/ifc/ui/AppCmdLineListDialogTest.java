package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cli.AppCmdLineListDialog;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.wfc.ui.Button;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * sd_dataform's command line with a criterion that matches both items of the scripts (once both
 * are of category B): the list dialog lists them; its New opens a new item that the command
 * line's fill criterion gives that category (a reference, looked up by its name).
 */
class AppCmdLineListDialogTest {

    @Test
    void aCriterionMatchingTwoItemsListsThem() throws Exception {
        final IAppWindow[] window = new IAppWindow[1];
        TestLogon.start();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                // the first item put in category B as well
                IAppDataWindow first = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                // Item 150 is moved to category B first, so the criterion below matches two items
                // and not only 151.
                assertTrue(first.open(new AppOID(150L), false));
                AppDataFormTest.enter(first, AppDataFormTest.CATEGORY, new AppOID(161L));
                assertTrue(((AppDataForm) first).save());
                ((AppDataForm) first).close();
                // what sd_dataform item "+category.name=B" hands on
                window[0] = AppDataForm.openForm(new String[] {"item", "+category.name=B"});
            }
        });
        assertTrue(window[0] instanceof AppCmdLineListDialog, String.valueOf(window[0]));
        final AppCmdLineListDialog list = (AppCmdLineListDialog) window[0];
        final AppTableView items = (AppTableView) TestAdministratorConsole.field(list, "dataViewer");
        // The list's entity set is filled after the dialog opens; waits up to 5 s for it.
        for (int i = 0; i < 50 && items.getEntitySet() == null; i++)
            Thread.sleep(100);
        TestAdministratorConsole.noErrorBox();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                // Compared as sets, so the order of the rows does not matter.
                assertEquals(new HashSet(Arrays.asList(new AppOID[] {new AppOID(150L), new AppOID(151L)})),
                    new HashSet(Arrays.asList(items.getEntitySet().getIdList())));
            }
        });
        final Button create = (Button) TestAdministratorConsole.field(list, "bNew");
        // Clicked later from this thread, so it is free to wait for the form the click opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                create.performClick();
            }
        });
        final AppDataForm form = (AppDataForm) TestAdministratorConsole.waitForForm(AppDataForm.class);
        TestAdministratorConsole.noErrorBox();
        assertTrue(form.getEntity().isNew());
        // The new item already holds category 161, looked up by the name B of the command line's
        // criterion.
        assertEquals(new AppOID(161L), form.getEntity().getSubOID(AppDataFormTest.CATEGORY));
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                // A name is entered so the save is not refused, as a new item needs one.
                AppDataFormTest.enter(form, AppDataFormTest.NAME, "of category B");
                assertTrue(form.save());
                form.close();
                list.close();
            }
        });
    }
}
