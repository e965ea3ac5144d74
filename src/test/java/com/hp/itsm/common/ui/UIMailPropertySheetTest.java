package com.hp.itsm.common.ui;

import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import org.junit.jupiter.api.Test;

/**
 * The e-mail settings sheet, opened as the system panel opens a cartridge's extension (its
 * class made with the constructor without arguments), reads its values from the repository and
 * saves a change (the outbound mail server), which the sheet opened again shows.
 */
class UIMailPropertySheetTest {

    @Test
    void aChangedSettingIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        TestAdministratorConsole.saveAndShowAgain(new UIMailPropertySheet.ExtenderInfo().getExtenderClass(), "GeneralPage", "eOutboundServer", "localhost");
    }
}
