package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppPropertyGroup;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.ms.wfc.ui.Control;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The settings sheets of the system panel, opened by a double click on their item: a change is
 * saved by OK and shown by the sheet opened again (the attachment server's sheet; the password
 * rules, whose validity is a property group switched on by its check box). On the service pages'
 * password sheet a minimum length that its field refuses is not saved by the OK clicked after it.
 */
class AppSystemPanelSheetsTest {

    /**
     * Each sheet is opened as a user opens it, changed, confirmed with OK and opened again. The
     * service pages' sheet is then fed an invalid length first.
     */
    @Test
    void theAttachmentAndPasswordSheetsSaveWhatTheyShowAgain() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            // openSheet returns only once the sheet tracks its changes, so the typing below counts
            // as a change.
            final AppPropertySheet attachments = (AppPropertySheet) TestAdministratorConsole.openSheet(console, AppAttachmentPropertySheet.class);
            final IAppPropertyPage server = TestAdministratorConsole.page(attachments, "GeneralPage");
            // Typed on the event thread, where the controls expect their input.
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
            // The validity period is set together with its group's check box switched on. The
            // assertions below expect both stored.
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
            // The group's check box has to come back on, or the validity period inside it would
            // not count.
            assertTrue(((AppPropertyGroup) TestAdministratorConsole.field(saved, "oPWRestriction")).getChecked());
            assertEquals(new Integer(90), ((AppAbstractDataField) TestAdministratorConsole.field(saved, "oPWValidityPeriod")).getValue());
            TestAdministratorConsole.close(rulesAgain);

            // 20 (the field allows 1 to 15) and a click on OK: the field's message, the sheet stays
            // open on the field and nothing is saved; 12 and OK: saved
            AppPropertySheet sp = (AppPropertySheet) TestAdministratorConsole.openSheet(console, AppSPSystemPanelViewInfo.class, AppSPPasswordSettingsPropertySheet.class);
            // The minimum length is typed with real keys on the service pages' sheet, so the
            // field's own range check runs as it does for a user.
            AppAbstractDataField length = (AppAbstractDataField) TestAdministratorConsole.field(TestAdministratorConsole.page(sp, "GeneralPage"), "oPWMinLength");
            // The stored value is kept so the refused entry can be shown to have left it
            // unchanged.
            long id = ((AppSPPasswordSettingsPropertySheet) sp).getPWMinLength();
            int before = AppGeneralSettings.getValueAsInt(id);
            type(length, KeyEvent.VK_2, KeyEvent.VK_0);
            // OK with 20 in the box: the field refuses it, the sheet stays open and a message box
            // comes up.
            click((Control) TestAdministratorConsole.field(sp, "oOKButton"));
            assertTrue(sp.getVisible(), "the sheet closed");
            // The field's message is closed with its OK button. noErrorBox then checks that no
            // further box follows.
            TestAdministratorConsole.pressMessageBox("oOKButton");
            TestAdministratorConsole.noErrorBox();
            // After the message, focus is back in the refused field.
            assertEquals(length.getDelegate(), sp.getActiveControl());
            // Read again from the repository, so the comparison is with what is stored and not
            // with a value held in memory.
            AppGeneralSettings.initialize(true);
            assertEquals(before, AppGeneralSettings.getValueAsInt(id));
            // END and two backspaces remove the "20", so the box ends up holding "12".
            type(length, KeyEvent.VK_1, KeyEvent.VK_2);
            click((Control) TestAdministratorConsole.field(sp, "oOKButton"));
            // This time the sheet closes, and the value is read back from a newly opened sheet.
            RuleDialogs.closed(sp);
            sp = (AppPropertySheet) TestAdministratorConsole.openSheet(console, AppSPSystemPanelViewInfo.class, AppSPPasswordSettingsPropertySheet.class);
            assertEquals(new Integer(12), ((AppAbstractDataField) TestAdministratorConsole.field(TestAdministratorConsole.page(sp, "GeneralPage"), "oPWMinLength")).getValue());
            TestAdministratorConsole.close(sp);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /** Clicks into the field's box and types two digits over its text. */
    private static void type(AppAbstractDataField field, int first, int second) throws Exception {
        // Clicked first, so the keys go to this box.
        click(field.getDelegate());
        Robot robot = new Robot();
        // END and two backspaces clear at most two characters: "20" becomes empty before the two
        // new digits. A longer text would keep its first characters.
        int[] keys = {KeyEvent.VK_END, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_BACK_SPACE, first, second};
        for (int i = 0; i < keys.length; i++) {
            robot.keyPress(keys[i]);
            robot.keyRelease(keys[i]);
        }
        // Waits until the key events are handled, so the next step sees the new text.
        robot.waitForIdle();
    }

    /** Presses the mouse's left button on the control and lets it go a moment later, as a click does. */
    private static void click(Control control) throws Exception {
        // The control's "events" field holds the Swing component that receives its mouse events.
        JComponent c = (JComponent) TestAdministratorConsole.field(control, "events");
        mouse(c, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
        // The press and the release are 200 ms apart.
        Thread.sleep(200);
        mouse(c, MouseEvent.MOUSE_RELEASED, 0);
        // Waits until the posted mouse events are handled.
        new Robot().waitForIdle();
    }

    /** Made on the event thread: the first mouse event made elsewhere may deadlock with the toolkit. */
    private static void mouse(final JComponent c, final int id, final int modifiers) {
        // invokeLater returns at once, so the test thread stays free to deal with a box that the
        // press or the release opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // A single left-button event at the middle of the component.
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, c.getWidth() / 2, c.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
            }
        });
    }
}
