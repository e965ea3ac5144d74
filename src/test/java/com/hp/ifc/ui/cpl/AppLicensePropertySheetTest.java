package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppEditField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The licence sheet of the system panel reads the licences of the repository: with no key
 * that decodes it shows no named and no concurrent users.
 */
class AppLicensePropertySheetTest {

    @Test
    void theSheetShowsThatNoValidKeyIsStored() throws Exception {
        TestLogon.start();
        // The sheet is built on the event thread, and the array hands it back to the test thread.
        final AppLicensePropertySheet[] sheet = new AppLicensePropertySheet[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = new AppLicensePropertySheet();
            }
        });
        try {
            IAppPropertyPage page = sheet[0].getPages()[0];
            // Both fields show their count as the text "0", since no stored key decodes to
            // licences.
            assertEquals("0", ((AppEditField) TestAdministratorConsole.field(page, "eNamedUsers")).getValueAsString());
            assertEquals("0", ((AppEditField) TestAdministratorConsole.field(page, "eConcurrentUsers")).getValueAsString());
        } finally {
            // The sheet is disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    sheet[0].dispose();
                }
            });
        }
    }
}
