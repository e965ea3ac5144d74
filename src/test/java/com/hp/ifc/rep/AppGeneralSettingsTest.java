package com.hp.ifc.rep;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.wf.AppWorkflowManager;

import org.junit.jupiter.api.Test;

/**
 * A text setting of the general settings (the sender address of the mail account) is stored
 * encrypted and read back as it was saved when the settings are loaded again.
 */
class AppGeneralSettingsTest
{
    private static final long FROM_ADDRESS = 281484364677135L;

    @Test
    void aSavedTextSettingIsReadBackFromTheDatabase()
    {
        TestAppServer.start();
        // Stored through the system session of the workflow manager.
        AppGeneralSettings.saveStringSetting(AppWorkflowManager.getSystemSession(), FROM_ADDRESS, "servicedesk@localhost");

        // initialize(true) loads the settings again, so the value read back has been through the
        // database.
        AppGeneralSettings.initialize(true);

        assertEquals("servicedesk@localhost", AppGeneralSettings.getValueAsString(FROM_ADDRESS));
    }
}
