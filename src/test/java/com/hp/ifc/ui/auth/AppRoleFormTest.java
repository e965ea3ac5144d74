package com.hp.ifc.ui.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Form;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The role form, opened on role 3 by the form manager as the console's list of roles opens it:
 * a description entered and OK pressed is saved (the form closes and the audit labels it set
 * for the save are gone), and the form opened again shows it; a save the server refuses keeps
 * the form open.
 */
class AppRoleFormTest {

    /**
     * Attribute of the description: its data field on the form and its value on role 3 are read
     * and written under this id.
     */
    private static final long DESCRIPTION = 2024L;

    @Test
    void aDescriptionIsSavedByOKAndShownAgain() throws Exception {
        TestLogon.start();
        IAppDataWindow window = openWithDescription("role of H C");
        final Button ok = (Button) TestAdministratorConsole.field(window, "oOKButton");
        // The click goes through invokeLater, not invokeAndWait: a box the save opens would block
        // the event thread's call, and this thread must stay free to check for boxes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ok.performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        assertFalse(((Form) window).getVisible(), "the form stays open");
        // AppAudit.FIELD is a static map, so a label the save left under this key would outlive
        // the form.
        assertFalse(AppAudit.FIELD.containsKey(new AppOID(2848784405L)), "an audit label of the save is left");

        // One-slot array, so the anonymous Runnable can hand the value back.
        final Object[] shown = new Object[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                IAppDataWindow again = open();
                shown[0] = again.getDataField(new AppOID(DESCRIPTION)).getValue();
                ((Form) again).close();
            }
        });
        // The first form is closed, so this value was read by a fresh form from the stored role.
        assertEquals("role of H C", shown[0]);
    }

    @Test
    void aSaveRefusedByTheServerKeepsTheFormOpen() throws Exception {
        TestLogon.start();
        IAppDataWindow window = openWithDescription("from the form");
        // meanwhile the role is changed elsewhere, so the form's copy is out of date
        IAppEntity role = AppUIManager.getSession().getEntityHome(202L).open(new AppOID(3L), new AppAttributeSelection(DESCRIPTION));
        // Written through the session, not the form, so the form still holds the older value when
        // OK is pressed.
        role.beginEdit();
        role.setValue(DESCRIPTION, "from elsewhere");
        role.saveEdit();
        final Button ok = (Button) TestAdministratorConsole.field(window, "oOKButton");
        // As above, invokeLater leaves this thread free to answer the message box the refused save
        // opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ok.performClick();
            }
        });
        // the form offers to open the stored role beside it; the user says no
        TestAdministratorConsole.pressMessageBox("oNoButton");
        TestAdministratorConsole.noErrorBox();
        assertTrue(((Form) window).getVisible(), "the form closed on a failed save");
        TestAdministratorConsole.close((Form) window);
        // The refused save wrote nothing: the stored value is still the one written elsewhere.
        assertEquals("from elsewhere", AppUIManager.getSession().getEntityHome(202L).open(new AppOID(3L), new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION));
    }

    /** Opens the form and enters the description, as the user types it. */
    private static IAppDataWindow openWithDescription(final String description) throws Exception {
        final IAppDataWindow[] window = new IAppDataWindow[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window[0] = open();
                IAppDataField f = window[0].getDataField(new AppOID(DESCRIPTION));
                // The value is set and then the change handler run, as typing does both.
                f.setValue(description);
                ((AppAbstractDataField) f).onValueChanged(Event.EMPTY);
            }
        });
        return window[0];
    }

    /** What the console's list of roles does for a chosen role (AppGridView.getDataWindow, open). */
    private static IAppDataWindow open() {
        IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(202L)), new AppOID(3L));
        // Fails here if the form manager maps the entity to another form class.
        assertTrue(dw instanceof AppRoleForm, "not the role form: " + dw);
        assertTrue(dw.open(new AppOID(3L), false));
        return dw;
    }
}
