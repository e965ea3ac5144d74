package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppMemoField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The general settings sheet of the system panel reads its values from the repository and
 * saves a change, which the sheet opened again shows.
 */
class AppGeneralSettingsPropertySheetTest {

    @Test
    void aChangedSettingIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppGeneralSettingsPropertySheet[] sheet = new AppGeneralSettingsPropertySheet[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = new AppGeneralSettingsPropertySheet();
                try {
                    motd(sheet[0]).setValue("H5 message of the day");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                sheet[0].save();
                sheet[0].dispose();
            }
        });
        assertFalse(sheet[0].getDirty(), "the sheet was not saved");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = new AppGeneralSettingsPropertySheet();
            }
        });
        try {
            assertEquals("H5 message of the day", motd(sheet[0]).getValueAsString());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    sheet[0].dispose();
                }
            });
        }
    }

    private static AppMemoField motd(AppGeneralSettingsPropertySheet sheet) throws Exception {
        IAppPropertyPage[] pages = sheet.getPages();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].getClass().getSimpleName().equals("GeneralPage"))
                return (AppMemoField) TestAdministratorConsole.field(pages[i], "oMessageOfTheDay");
        }
        throw new IllegalStateException("no general page");
    }
}
