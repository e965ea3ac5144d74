package com.hp.itsm.servicedesk.ui;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBarTest;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

import java.awt.Window;

import javax.swing.RootPaneContainer;

import org.junit.jupiter.api.Test;

/**
 * A service call filled in its form with its status and saved; the action of the call form's
 * Actions menu opens the form of a new work order of the call, which is saved with the call.
 */
class ServiceCallWorkorderTest {

    static final long CALL = 563019801L;
    static final long WORKORDER = 556859410L;
    static final long DESCRIPTION = 556335107L;

    @Test
    void aCallSavedWithItsStatusGetsAWorkOrderFromItsAction() throws Exception {
        AppSession s = TestLogon.start();
        final AppOID status = status(s, "registered");
        // One-element array, because the anonymous step can only capture final locals and must
        // hand the new call form back out.
        final IAppDataWindow[] call = new IAppDataWindow[1];
        // Collects the texts of the messages shown; end() sits in the finally block so it runs
        // whether or not an assertion fails.
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    call[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(CALL)));
                    assertTrue(call[0].openNew());
                    AppDataFormTest.enter(call[0], DESCRIPTION, "the printer jams");
                    IAppDataField field = call[0].getDataField(new AppOID(662896684L));
                    // The status is an AppOID, so it is set and validated on the field rather than
                    // typed; a false validate ends the test here.
                    field.setValue(status);
                    assertTrue(field.validate());
                    assertTrue(((AppDataForm) call[0]).save());
                }
            });
            // The Actions menu is clicked from the test thread, outside any onEdt step; the second
            // button is found by its label text, so a changed label breaks the lookup.
            AppCommandBarTest.click(AppCommandBarTest.shown("Actions"), true);
            AppCommandBarTest.click(AppCommandBarTest.shown(AppUIManager.getLabelText(281478298992719L)), true);
            // The work order form may not be showing yet when the click returns, so form() polls
            // for it.
            final IAppDataWindow workorder = form(WORKORDER);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // the work order takes the call's description
                    assertEquals("the printer jams", AppDataFormTest.shown(workorder, DESCRIPTION));
                    assertTrue(((AppDataForm) workorder).save());
                    ((AppDataForm) workorder).close();
                    // The call is saved again after its work order; the query below still expects
                    // exactly one work order for the call.
                    assertTrue(((AppDataForm) call[0]).save());
                    ((AppDataForm) call[0]).close();
                }
            });
            // Any message shown during the steps fails the test; the texts go into the failure
            // message.
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        } finally {
            dialogs.end();
        }
        // The id is read after the form closed; the query uses the test's session s, not the
        // form's.
        AppOID id = call[0].getEntity().getID();
        AppAttributeSelection sel = new AppAttributeSelection(662896684L);
        sel.putValue(DESCRIPTION);
        IAppEntitySet calls = s.getEntityHome(CALL).find(sel, new AppWhere(21L, id));
        assertEquals(status, calls.getAttributeValue(id, 662896684L));
        IAppEntitySet workorders = s.getEntityHome(WORKORDER).find(new AppAttributeSelection(DESCRIPTION), new AppWhere(6510001L, id));
        // Exactly one work order refers to the call through 6510001, and it carries the call's
        // description.
        assertEquals(1, workorders.getIdList().length);
        assertEquals("the printer jams", workorders.getAttributeValue(workorders.getIdList()[0], DESCRIPTION));
    }

    /** A status of the service desk in a state that is active. */
    static AppOID status(AppSession s, String name) {
        AppOID state = create(s, 281478818103408L, new long[] {281478799622252L}, new Object[] {Boolean.TRUE});
        return create(s, 281478799622248L, new long[] {281478819741830L, 6510004L}, new Object[] {state, name});
    }

    /** The data form of an object of the entity that shows. */
    static IAppDataWindow form(long entity) throws InterruptedException {
        // Polls every 50 ms for at most 20000 ms; after that an AssertionError names the entity.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing() && windows[i] instanceof RootPaneContainer) {
                    // The data window is reached through the root pane's client property keyed by
                    // the Form class; other windows yield null and are skipped.
                    Object f = ((RootPaneContainer) windows[i]).getRootPane().getClientProperty(com.ms.wfc.ui.Form.class);
                    // Windows whose entity is null are skipped before the entity id is compared.
                    if (f instanceof IAppDataWindow && ((IAppDataWindow) f).getEntity() != null
                        && ((IAppDataWindow) f).getEntity().getEntity().longValue() == entity)
                        return (IAppDataWindow) f;
                }
            }
        }
        throw new AssertionError("no form of " + entity + " opened");
    }
}
