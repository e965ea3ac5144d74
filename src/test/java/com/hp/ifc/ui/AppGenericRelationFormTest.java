package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.genrel.AppGenericRelationForm;

import org.junit.jupiter.api.Test;

/**
 * A generic relation (entity 633318787317840) between two items, in the form the form manager
 * gives for it (AppGenericRelationForm): a new relation takes the first relation type, so its
 * From and To lookups take items; OK saves it, and opened again it shows them.
 */
class AppGenericRelationFormTest {

    static final long RELATION = 633318787317840L;
    static final long TYPE = 633318787317844L;
    static final long FROM = 633318787317845L;
    static final long TO = 633318787317846L;
    static final long FROM_DESCRIPTION = 633318787317847L;

    @Test
    void aRelationOfTwoItemsIsSavedAndShownAgain() throws Exception {
        TestLogon.start();
        final IAppDataWindow[] dw = new IAppDataWindow[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                dw[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(RELATION)));
                // The message names the window class given when it is not the generic relation
                // form.
                assertTrue(dw[0] instanceof AppGenericRelationForm, String.valueOf(dw[0]));
                assertTrue(dw[0].openNew());
                // the scripts' only type
                assertEquals(new AppOID(6200031L), dw[0].getEntity().getSubOID(TYPE));
                IAppDataField from = (IAppDataField) TestAdministratorConsole.field(dw[0], "from");
                IAppDataField to = (IAppDataField) TestAdministratorConsole.field(dw[0], "to");
                from.setValue(new AppOID(150L));
                // Each lookup must validate before OK, as leaving the field would check it.
                assertTrue(from.validate());
                to.setValue(new AppOID(151L));
                assertTrue(to.validate());
                AppDataFormTest.enter(dw[0], FROM_DESCRIPTION, "needs the second");
                ((AppDataDialog) dw[0]).getButtonOK().performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // Read after OK; the next step checks it is no longer new.
        final AppOID id = dw[0].getEntity().getID();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                assertTrue(!dw[0].getEntity().isNew(), "not saved");
                IAppDataWindow again = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(RELATION)));
                // Opened in a new window, so the values come from the saved relation.
                assertTrue(again.open(id, false));
                assertEquals(new AppOID(150L), again.getEntity().getSubOID(FROM));
                assertEquals(new AppOID(151L), again.getEntity().getSubOID(TO));
                assertEquals("needs the second", AppDataFormTest.shown(again, FROM_DESCRIPTION));
                ((AppDataDialog) again).getButtonCancel().performClick();
            }
        });
    }
}
