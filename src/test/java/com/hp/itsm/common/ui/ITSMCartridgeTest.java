package com.hp.itsm.common.ui;

import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppGeneralSettingsPropertySheet;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import org.junit.jupiter.api.Test;

/**
 * The module's cartridge (the class its row of rep_cartridges names) behind the logon: the
 * system panel lists its archive and report settings sheets, each of which saves a setting that
 * the sheet opened again shows; the general settings sheet holds the module's page, which saves
 * the host name of the service pages server.
 */
class ITSMCartridgeTest {

    /**
     * Each test names the sheet's page and field by their member names, then gives the value to
     * save and find again on reopening.
     */
    @Test
    void theArchiveSheetOfThePanelSavesTheFilesPrefix() throws Exception {
        TestAdministratorConsole.saveAndShowAgainFromPanel(UIArchiveSettingsPropertySheet.ExtenderInfo.class, "LocationPage", "ePrefix", "ARC");
    }

    @Test
    void theReportSheetOfThePanelSavesTheCalculationOnSave() throws Exception {
        TestAdministratorConsole.saveAndShowAgainFromPanel(UIReportSettingsPropertySheet.ExtenderInfo.class, "GeneralPage", "bEnableOnSave", Boolean.TRUE);
    }

    @Test
    void theGeneralSettingsSheetHoldsTheModulesPage() throws Exception {
        // This test logs on first and opens the sheet by its class, not from the panel.
        TestLogon.start();
        TestAdministratorConsole.saveAndShowAgain(AppGeneralSettingsPropertySheet.class, "UIGeneralSettings", "oSPServerHostname", "sp.localhost");
    }
}
