package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.ms.wfc.ui.Control;

import org.junit.jupiter.api.Test;

/**
 * The quantity of the item form (form 100), a field of a double attribute: it shows its value as
 * a number of its type and takes a typed number as a number.
 */
class AppNumberFieldTest {

    @Test
    void theQuantityIsShownAndTakenAsANumber() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.open(new AppOID(151L), false));
                    IAppDataField quantity = dw.getDataField(new AppOID(AppDataFormTest.QUANTITY));
                    Control edit = quantity.getDelegate();
                    // item 151 of the scripts has the quantity 2
                    assertEquals("2", edit.getText());
                    // a number typed by the user
                    edit.setText("3.5");
                    // validate turns the typed text into the field's value, which is read next as
                    // a Double.
                    assertTrue(quantity.validate());
                    assertEquals(new Double(3.5), quantity.getValue());
                    // left unsaved, as the form's cancel does
                    assertTrue(((AppDataForm) dw).getDataEntity().cancelEdit());
                    ((AppDataForm) dw).close();
                }
            });
            // Any message box shown during the step fails the test.
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        } finally {
            // Ended in finally, so the recording stops even when the test fails.
            dialogs.end();
        }
    }
}
