package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.ms.wfc.ui.Control;

import java.text.DateFormat;

import org.junit.jupiter.api.Test;

/**
 * The due date of the item form (form 100), a date-and-time field: it shows its value as a date
 * and takes a typed date as the date's value.
 */
class AppDateTimeFieldTest {

    @Test
    void theDueDateIsShownAndTakenAsADate() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
        // the short date and short time of the attribute's display format, of the value as it is
        final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        // In UTC, so the expected and the typed texts carry no local offset; in another zone
        // 07:04:09 would read differently.
        format.setTimeZone(AppCalendar.TZ_UTC);
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.open(new AppOID(150L), false));
                    IAppDataField due = dw.getDataField(new AppOID(AppDataFormTest.DUE));
                    Control edit = due.getDelegate();
                    // item 150 of the scripts is due on 5 March 2024, 07:04:09
                    assertEquals(format.format(new AppCalendar(2024, 3, 5, 7, 4, 9).getTime()), edit.getText());
                    // a date typed by the user
                    edit.setText(format.format(new AppCalendar(2025, 1, 2, 8, 30, 0).getTime()));
                    // validate parses the typed text into the field's value, which is read next.
                    assertTrue(due.validate());
                    assertEquals(new Double(new AppCalendar(2025, 1, 2, 8, 30, 0).toDouble()), due.getValue());
                    // left unsaved, as the form's cancel does
                    assertTrue(((AppDataForm) dw).getDataEntity().cancelEdit());
                    ((AppDataForm) dw).close();
                }
            });
            // Checked after the step, so a message raised by validating or cancelling fails the
            // test.
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        } finally {
            dialogs.end();
        }
    }
}
