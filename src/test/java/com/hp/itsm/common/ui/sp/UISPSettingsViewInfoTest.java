package com.hp.itsm.common.ui.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The administrator console's service pages section: its view settings node lists the service
 * calls, whose view settings dialog opens with the end users' view lists and saves on OK; its
 * template settings node opens the service calls' template dialog, where the support engineers'
 * template chosen is saved and shown again.
 */
class UISPSettingsViewInfoTest {

    /**
     * The row opened in both the view settings and the template settings dialogs.
     */
    private static final AppOID CALLS = new AppOID(563019801L);
    /**
     * The data field of the template dialog that is set to TEMPLATE.
     */
    private static final AppOID SE_TEMPLATE = new AppOID(281481376301068L);
    /** the scripts' template of the service calls */
    private static final AppOID TEMPLATE = new AppOID(6400030L);

    @Test
    void theViewSettingsOfTheServiceCallsOpenAndSave() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppGridView view = (AppGridView) TestAdministratorConsole.showView(console, UISPViewSettingsViewInfo.class);
            final Form dialog = TestAdministratorConsole.open(view, CALLS, UISPViewSettingsDialog.class);
            // A visible cFullList shows the dialog opened with the end users' view lists.
            assertTrue(((Control) TestAdministratorConsole.field(dialog, "cFullList")).getVisible());
            ok(dialog);
            // The dialog is hidden once OK has saved without an error box.
            assertTrue(!dialog.getVisible());
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    @Test
    void theTemplateChosenForTheServiceCallsIsSavedAndShownAgain() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppGridView view = (AppGridView) TestAdministratorConsole.showView(console, UISPTemplateSettingsViewInfo.class);
            final UISPTemplateSettingsDialog dialog = (UISPTemplateSettingsDialog) TestAdministratorConsole.open(view, CALLS, UISPTemplateSettingsDialog.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // onValueChanged is called explicitly after setValue, as a user's change would
                    // fire it, so the dialog takes the new template before OK.
                    IAppDataField template = dialog.getDataField(SE_TEMPLATE);
                    template.setValue(TEMPLATE);
                    ((AppAbstractDataField) template).onValueChanged(Event.EMPTY);
                }
            });
            ok(dialog);
            // A second dialog, opened after the first has saved, reads the template back.
            final UISPTemplateSettingsDialog again = (UISPTemplateSettingsDialog) TestAdministratorConsole.open(view, CALLS, UISPTemplateSettingsDialog.class);
            final Object[] shown = new Object[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    shown[0] = again.getDataField(SE_TEMPLATE).getValue();
                    // This dialog is closed without OK, so reading the value changes nothing.
                    again.close();
                }
            });
            assertEquals(TEMPLATE, shown[0]);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /** Presses OK of the dialog; no error box may show. */
    private static void ok(Form dialog) throws Exception {
        final com.ms.wfc.ui.Button ok = (com.ms.wfc.ui.Button) TestAdministratorConsole.field(dialog, "oOKButton");
        // invokeLater lets this thread go on to noErrorBox while the click runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ok.performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
    }
}
