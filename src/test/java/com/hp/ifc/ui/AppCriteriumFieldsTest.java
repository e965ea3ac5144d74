package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppCheckedComboBoxField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppDurationDayField;
import com.hp.ifc.ui.fld.AppTreeField;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The advanced find's condition on an attribute of the items: its value field is picked by the
 * attribute's type and the operator (AppCriteriumField): check boxes for an ordered code (the
 * priority, a code of item priorities with an ordering), a tree field for the place, a combo box
 * for the kind (a radio group on the form), a number of days for a date in the last days
 * (AppDurationDayField); each takes a value, and the condition finds the item that has it.
 */
class AppCriteriumFieldsTest {

    @Test
    void theConditionsValueFieldsFindTheItems() throws Exception {
        TestLogon.start();
        // Item 151 is set up and saved in its own step, so the finds in the next step read it as
        // stored.
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                // item 151 of high priority, placed and of the kind B
                IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                assertTrue(dw.open(new AppOID(151L), false));
                // The same attribute and value that the priority condition below searches for.
                dw.getEntity().setValue(6200203L, new AppOID(6200286L));
                dw.getEntity().setValue(AppFormFieldTypesTest.PLACE, new AppOID(161L));
                // Place and kind both take 161, the B of each list.
                dw.getEntity().setValue(AppFormFieldTypesTest.KIND, new AppOID(161L));
                // and due yesterday
                AppCalendar yesterday = new AppCalendar();
                // Yesterday lies within the last 3 days searched below, whatever day the test runs
                // on.
                yesterday.addDays(-1);
                dw.getEntity().setValue(AppDataFormTest.DUE, new Double(yesterday.toDouble()));
                assertTrue(((AppDataForm) dw).save());
                ((AppDataForm) dw).close();
            }
        });
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                // of high priority
                AppConditionPane pane = pane(6200203L, AppCriteriumOperatorEnum.EQUALS);
                AppCheckedComboBoxField priority = (AppCheckedComboBoxField) value(pane);
                // The checked combo takes an array of the ticked codes.
                priority.setValue(new AppOID[] {new AppOID(6200286L)});
                // Only item 151 may match: any other item with this value makes the lists differ.
                assertEquals(Arrays.asList(new AppOID[] {new AppOID(151L)}), Arrays.asList(found(pane)));

                // placed in B
                pane = pane(AppFormFieldTypesTest.PLACE, AppCriteriumOperatorEnum.EQUALS);
                AppTreeField place = (AppTreeField) value(pane);
                place.setValue(new AppOID[] {new AppOID(161L)});
                assertEquals(Arrays.asList(new AppOID[] {new AppOID(151L)}), Arrays.asList(found(pane)));

                // of the kind B
                pane = pane(AppFormFieldTypesTest.KIND, AppCriteriumOperatorEnum.EQUALS);
                AppComboBoxField kind = (AppComboBoxField) value(pane);
                // A plain combo takes a single OID, not an array.
                kind.setValue(new AppOID(161L));
                assertEquals(Arrays.asList(new AppOID[] {new AppOID(151L)}), Arrays.asList(found(pane)));

                // due in the last 3 days: the days typed in the day field
                pane = pane(AppDataFormTest.DUE, AppCriteriumOperatorEnum.LASTDAYS);
                AppDurationDayField days = (AppDurationDayField) value(pane);
                // The day field's inner edit is reached by its field name; typing into it and
                // validating sets the field's value, as the user's edit does.
                IAppDataField typed = (IAppDataField) TestAdministratorConsole.field(days, "eDays");
                typed.getDelegate().setText("3");
                assertTrue(typed.validate());
                // The days are held as a Double: "3" typed gives 3.0.
                assertEquals(new Double(3), days.getValue());
                assertEquals(Arrays.asList(new AppOID[] {new AppOID(151L)}), Arrays.asList(found(pane)));
                // the condition as a saved find keeps it: a pane given it shows the days again
                AppConditionPane again = pane(AppDataFormTest.DUE, AppCriteriumOperatorEnum.LASTDAYS);
                // The condition info carries the days; a fresh pane given it must show them in its
                // value field.
                again.setConditionInfo(pane.getConditionInfo());
                assertEquals(new Double(3), value(again).getValue());
            }
        });
        // No error box may be left up by either step.
        TestAdministratorConsole.noErrorBox();
    }

    /** The find's condition pane on the item's attribute with the operator. */
    private static AppConditionPane pane(long attribute, int operator) {
        AppConditionPane pane = new AppConditionPane(false);
        pane.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
        pane.setConditionInfo(new AppConditionInfo(new AppOID[] {new AppOID(attribute)}, operator, null, null));
        return pane;
    }

    /**
     * The value field lies two private fields deep, the pane's cfValue and then its fValue1;
     * renaming either breaks these tests.
     */
    private static IAppDataField value(AppConditionPane pane) throws Exception {
        return (IAppDataField) TestAdministratorConsole.field(TestAdministratorConsole.field(pane, "cfValue"), "fValue1");
    }

    /** The items the pane's condition finds. */
    private static AppOID[] found(AppConditionPane pane) {
        // A filter on the item entity holding only this condition; its where clause is built for
        // the session.
        AppFilterInfo find = new AppFilterInfo(new AppOID(AppDataFormTest.ITEM));
        find.add(pane.getConditionInfo());
        return AppUIManager.getEntityHome(new AppOID(AppDataFormTest.ITEM))
            .find(new com.hp.ifc.util.marshal.AppAttributeSelection(21L), find.getWhere(AppUIManager.getSession())).getIdList();
    }
}
