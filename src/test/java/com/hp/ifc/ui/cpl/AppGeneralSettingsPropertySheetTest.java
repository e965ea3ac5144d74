package com.hp.ifc.ui.cpl;

import com.hp.ifc.ui.TestLogon;
import org.junit.jupiter.api.Test;

/**
 * The general settings sheet of the system panel reads its values from the repository and
 * saves a change, which the sheet opened again shows.
 */
class AppGeneralSettingsPropertySheetTest {

    /**
     * The message of the day on the GeneralPage has to come back as the same text from a newly
     * made sheet.
     */
    @Test
    void aChangedSettingIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        TestAdministratorConsole.saveAndShowAgain(AppGeneralSettingsPropertySheet.class, "GeneralPage", "oMessageOfTheDay", "H5 message of the day");
    }
}
