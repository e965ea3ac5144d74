package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.ms.wfc.core.Event;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The custom fields dialog that the console's custom fields view opens for a custom field: the
 * custom text field of the items switched off is stored, and the dialog opened again shows it
 * off. The console's custom fields node lists the field, grouped by its entity.
 */
class UICustomFieldsDialogTest {

    private static final AppOID CUSTOM_TEXT = new AppOID(5100350L);

    @Test
    void aCustomFieldSwitchedOffIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppAttributeInfo custom = AppObjectModel.getAttributeInfo(CUSTOM_TEXT);
        final Object[] shown = new Object[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UICustomFieldsDialog dialog = new UICustomFieldsDialog(custom);
                IAppDataField active = active(dialog);
                shown[0] = active.getValue();
                active.setValue(Boolean.FALSE);
                ((AppAbstractDataField) active).onValueChanged(Event.EMPTY);
                dialog.onOKClick(Event.EMPTY);
                dialog.dispose();
            }
        });
        TestAdministratorConsole.noErrorBox();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UICustomFieldsDialog dialog = new UICustomFieldsDialog(custom);
                shown[1] = active(dialog).getValue();
                dialog.dispose();
            }
        });
        assertEquals(Boolean.TRUE, shown[0], "the custom field was not active");
        assertEquals(Boolean.FALSE, shown[1], "the custom field is shown active after reopening");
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
                    group[0] = view.getAttribute(view.getGroups().getItem((short) 1).getColIndex());
                }
            });
            assertArrayEquals(new AppOID[] {new AppOID(1043L), new AppOID(236781569L), new AppOID(281478465519712L)}, (Object[]) group[0]);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    private static IAppDataField active(UICustomFieldsDialog dialog) {
        try {
            return (IAppDataField) TestAdministratorConsole.field(dialog, "fActivate");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
