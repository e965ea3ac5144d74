package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The custom fields dialog that the console's custom fields view opens for a custom field: the
 * custom text field of the items switched off is stored, and the dialog opened again shows it
 * off. The console's custom fields node lists the field, grouped by its entity. The calculated
 * fields node opens the items' calculated fields, whose changed value is stored.
 */
class UICustomFieldsDialogTest {

    private static final AppOID CUSTOM_TEXT = new AppOID(5100350L);
    private static final AppOID ITEMS = new AppOID(5000100L);

    @Test
    void aCustomFieldSwitchedOffIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppAttributeInfo custom = AppObjectModel.getAttributeInfo(CUSTOM_TEXT);
        // Slot 0 holds the value before the change, slot 1 the value on the reopened dialog.
        final Object[] shown = new Object[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UICustomFieldsDialog dialog = new UICustomFieldsDialog(custom);
                IAppDataField active = field(dialog, "fActivate");
                shown[0] = active.getValue();
                // The change is followed by onValueChanged by hand, so the dialog takes it as it
                // does a user's edit.
                active.setValue(Boolean.FALSE);
                ((AppAbstractDataField) active).onValueChanged(Event.EMPTY);
                // OK is called directly on the event thread; it stores the field.
                dialog.onOKClick(Event.EMPTY);
                dialog.dispose();
            }
        });
        TestAdministratorConsole.noErrorBox();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UICustomFieldsDialog dialog = new UICustomFieldsDialog(custom);
                shown[1] = field(dialog, "fActivate").getValue();
                dialog.dispose();
            }
        });
        // The field must start active, or showing it off afterwards would prove nothing.
        assertEquals(Boolean.TRUE, shown[0], "the custom field was not active");
        assertEquals(Boolean.FALSE, shown[1], "the custom field is shown active after reopening");
    }

    /** The items have no categories, so OK in the dialog keeps the field enabled for all categories. */
    @Test
    void okKeepsTheAllCategoriesFlagOfAFieldWithoutCategories() throws Exception {
        AppSession session = TestLogon.start();
        // Only this one attribute is read and written.
        AppAttributeSelection all = new AppAttributeSelection(69471L);
        IAppEntity attribute = session.getEntityHome(104L).open(CUSTOM_TEXT, all);
        // The flag is stored as TRUE before the dialog is built, so a dialog that cleared it on OK
        // fails the last check.
        attribute.beginEdit();
        attribute.setValue(69471L, Boolean.TRUE);
        attribute.saveEdit();
        final AppAttributeInfo custom = AppObjectModel.getAttributeInfo(CUSTOM_TEXT);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UICustomFieldsDialog dialog = new UICustomFieldsDialog(custom);
                dialog.onOKClick(Event.EMPTY);
                dialog.dispose();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // Read again through the entity home, not through the attribute info the dialog was built
        // on.
        assertEquals(Boolean.TRUE, session.getEntityHome(104L).open(CUSTOM_TEXT, all).getValue(69471L));
    }

    @Test
    void theNodeListsTheCustomFieldsGroupedByTheirEntity() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            final UICustomFieldsTableViewInfo.CustomFieldsTableView view = (UICustomFieldsTableViewInfo.CustomFieldsTableView) TestAdministratorConsole.showView(console, UICustomFieldsTableViewInfo.class);
            TestAdministratorConsole.select(view, CUSTOM_TEXT);
            final Object[] group = new Object[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // The attribute of the column that group 1 is on; for this view it is a path
                    // of three IDs.
                    group[0] = view.getAttribute(view.getGroups().getItem((short) 1).getColIndex());
                }
            });
            assertArrayEquals(new AppOID[] {new AppOID(1043L), new AppOID(236781569L), new AppOID(281478465519712L)}, (Object[]) group[0]);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    @Test
    void aCalculatedFieldsValueIsSavedAndShownOnReopening() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppGridView view = (AppGridView) TestAdministratorConsole.showView(console, AppCalculatedFieldsViewInfo.class);
            // Opens the items' row in the node and waits for their dialog.
            final AppCalculatedFieldsDialog dialog = (AppCalculatedFieldsDialog) TestAdministratorConsole.open(view, ITEMS, AppCalculatedFieldsDialog.class);
            final Object[] shown = new Object[2];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // the items' calculated quantity (the scripts' 6310001)
                    shown[0] = field(dialog, "fBasedOn").getValue();
                    IAppDataField value = field(dialog, "fValue");
                    // Double.equals compares the values, so the new instance in the assertion
                    // below still matches.
                    value.setValue(new Double(3));
                    ((AppAbstractDataField) value).onValueChanged(Event.EMPTY);
                    dialog.onOKClick(Event.EMPTY);
                }
            });
            TestAdministratorConsole.noErrorBox();
            // A second dialog, so the value shown comes from what OK stored, not from the first
            // dialog's field.
            final AppCalculatedFieldsDialog again = (AppCalculatedFieldsDialog) TestAdministratorConsole.open(view, ITEMS, AppCalculatedFieldsDialog.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    shown[1] = field(again, "fValue").getValue();
                    again.close();
                }
            });
            assertEquals(new AppOID(5100103L), shown[0], "the calculated field is not based on the quantity");
            assertEquals(new Double(3), shown[1], "the value is not shown again");
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /**
     * Unchecked, so it can be called inside Runnable.run, which declares no exceptions.
     */
    private static IAppDataField field(Object dialog, String name) {
        try {
            return (IAppDataField) TestAdministratorConsole.field(dialog, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
