package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppEditField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The regional settings sheet of the system panel reads its values from the repository and
 * saves a change (the sign of the primary currency), which the sheet opened again shows.
 */
class AppRegionalSettingsPropertySheetTest {

    @Test
    void aChangedSettingIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppRegionalSettingsPropertySheet[] sheet = new AppRegionalSettingsPropertySheet[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = new AppRegionalSettingsPropertySheet();
                try {
                    sign(sheet[0]).setValue("H5$");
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
                sheet[0] = new AppRegionalSettingsPropertySheet();
            }
        });
        try {
            assertEquals("H5$", sign(sheet[0]).getValueAsString());
        } finally {
            TestAdministratorConsole.close(sheet[0]);
        }
    }

    private static AppEditField sign(AppRegionalSettingsPropertySheet sheet) throws Exception {
        IAppPropertyPage[] pages = sheet.getPages();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].getClass().getSimpleName().equals("CurrencyPage"))
                return (AppEditField) TestAdministratorConsole.field(pages[i], "ePCSignName");
        }
        throw new IllegalStateException("no currency page");
    }
}
