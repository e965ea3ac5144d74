package com.hp.itsm.common.ui;

import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import org.junit.jupiter.api.Test;

/**
 * The e-mail settings sheet, taken from the system panel (the module's cartridge lists it with
 * its ExtenderInfo), reads its values from the repository and saves a change (the outbound mail
 * server), which the sheet opened again shows.
 */
class UIMailPropertySheetTest {

    @Test
    void aChangedSettingIsSavedAndShownOnReopening() throws Exception {
        // The saved localhost is expected back in eOutboundServer of GeneralPage when the sheet
        // opens again.
        TestAdministratorConsole.saveAndShowAgainFromPanel(UIMailPropertySheet.ExtenderInfo.class, "GeneralPage", "eOutboundServer", "localhost");
    }
}
