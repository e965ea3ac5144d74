package com.hp.itsm.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppEditField;
import javax.swing.SwingUtilities;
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
        final UIMailPropertySheet[] sheet = new UIMailPropertySheet[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = open();
                try {
                    outboundServer(sheet[0]).setValue("localhost");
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
                sheet[0] = open();
            }
        });
        try {
            assertEquals("localhost", outboundServer(sheet[0]).getValueAsString());
        } finally {
            TestAdministratorConsole.close(sheet[0]);
        }
    }

    private static UIMailPropertySheet open() {
        try {
            return (UIMailPropertySheet) new UIMailPropertySheet.ExtenderInfo().getExtenderClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static AppEditField outboundServer(UIMailPropertySheet sheet) throws Exception {
        IAppPropertyPage[] pages = sheet.getPages();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] instanceof UIMailPropertySheet.GeneralPage)
                return (AppEditField) TestAdministratorConsole.field(pages[i], "eOutboundServer");
        }
        throw new IllegalStateException("no general page");
    }
}
