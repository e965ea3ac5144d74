package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppPropertyGroup;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.ms.wfc.ui.Control;
import org.junit.jupiter.api.Test;

/**
 * The settings sheets of the system panel, opened by a double click on their item: a change is
 * saved by OK and shown by the sheet opened again (the attachment server's sheet; the password
 * rules, whose validity is a property group switched on by its check box).
 */
class AppSystemPanelSheetsTest {

    @Test
    void theAttachmentAndPasswordSheetsSaveWhatTheyShowAgain() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            final AppPropertySheet attachments = (AppPropertySheet) TestAdministratorConsole.openSheet(console, AppAttachmentPropertySheet.class);
            final IAppPropertyPage server = TestAdministratorConsole.page(attachments, "GeneralPage");
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(server, "attachmentServerName"), "attachments.h33:2121");
                    RuleDialogs.type((Control) TestAdministratorConsole.field(server, "attachmentServerTargetFolder"), "h33 files");
                }
            });
            RuleDialogs.ok(attachments);
            final AppPropertySheet again = (AppPropertySheet) TestAdministratorConsole.openSheet(console, AppAttachmentPropertySheet.class);
            IAppPropertyPage shown = TestAdministratorConsole.page(again, "GeneralPage");
            assertEquals("attachments.h33:2121", ((AppAbstractDataField) TestAdministratorConsole.field(shown, "attachmentServerName")).getValue());
            assertEquals("h33 files", ((AppAbstractDataField) TestAdministratorConsole.field(shown, "attachmentServerTargetFolder")).getValue());
            TestAdministratorConsole.close(again);

            final AppPropertySheet passwords = (AppPropertySheet) TestAdministratorConsole.openSheet(console, AppSDPasswordSettingsPropertySheet.class);
            final IAppPropertyPage rules = TestAdministratorConsole.page(passwords, "GeneralPage");
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    ((AppAbstractDataField) TestAdministratorConsole.field(rules, "oPWMinLength")).setValue(new Integer(8));
                    ((AppAbstractDataField) TestAdministratorConsole.field(rules, "oPWOneNumber")).setValue(Boolean.TRUE);
                    ((AppPropertyGroup) TestAdministratorConsole.field(rules, "oPWRestriction")).setChecked(true);
                    ((AppAbstractDataField) TestAdministratorConsole.field(rules, "oPWValidityPeriod")).setValue(new Integer(90));
                    ((AppAbstractDataField) TestAdministratorConsole.field(rules, "oPWWarningPeriod")).setValue(new Integer(7));
                }
            });
            RuleDialogs.ok(passwords);
            AppPropertySheet rulesAgain = (AppPropertySheet) TestAdministratorConsole.openSheet(console, AppSDPasswordSettingsPropertySheet.class);
            IAppPropertyPage saved = TestAdministratorConsole.page(rulesAgain, "GeneralPage");
            assertEquals(new Integer(8), ((AppAbstractDataField) TestAdministratorConsole.field(saved, "oPWMinLength")).getValue());
            assertEquals(Boolean.TRUE, ((AppAbstractDataField) TestAdministratorConsole.field(saved, "oPWOneNumber")).getValue());
            assertTrue(((AppPropertyGroup) TestAdministratorConsole.field(saved, "oPWRestriction")).getChecked());
            assertEquals(new Integer(90), ((AppAbstractDataField) TestAdministratorConsole.field(saved, "oPWValidityPeriod")).getValue());
            TestAdministratorConsole.close(rulesAgain);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }
}
