package com.hp.ifc.ui.cpl;

import com.hp.ifc.ui.TestLogon;
import org.junit.jupiter.api.Test;

/**
 * The regional settings sheet of the system panel reads its values from the repository and
 * saves a change (the sign of the primary currency), which the sheet opened again shows.
 */
class AppRegionalSettingsPropertySheetTest {

    @Test
    void aChangedSettingIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        TestAdministratorConsole.saveAndShowAgain(AppRegionalSettingsPropertySheet.class, "CurrencyPage", "ePCSignName", "H5$");
    }
}
