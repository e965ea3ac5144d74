package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.RadioButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The required fields dialog that the console's required fields view opens for an entity: a
 * field of the items made always required is stored as an attribute property, and the dialog
 * opened again shows it so. The console's node lists the items and opens their dialog.
 */
class UIRequiredFieldsDialogTest {

    private static final AppOID ITEM = new AppOID(5000100L);
    private static final AppOID CATEGORY = new AppOID(5100106L);

    @Test
    void aFieldMadeAlwaysRequiredIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppEntityInfo items = AppObjectModel.getEntityInfo(ITEM);
        // The category must start optional, or the saved state would prove nothing.
        assertFalse(items.isRequired(AppObjectModel.getAttributeInfo(CATEGORY)));
        final UIRequiredFieldsDialog[] dialog = new UIRequiredFieldsDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Reflection throws checked exceptions that run cannot declare; wrapped, they
                // still fail the test.
                try {
                    dialog[0] = new UIRequiredFieldsDialog(items);
                    choose(dialog[0]);
                    // The dialog's current attribute must follow the list's choice before the
                    // radio button is set.
                    assertEquals(CATEGORY, shownAttribute(dialog[0]));
                    ((RadioButton) TestAdministratorConsole.field(dialog[0], "rbAllwaysRequired")).setChecked(true);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // invokeLater: OK raises a question box that the test thread must answer while the event
        // thread waits on it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog[0].onOKClick(Event.EMPTY);
                dialog[0].dispose();
            }
        });
        // a form of the items without the category (the form of their details) is named first
        TestAdministratorConsole.pressMessageBox("oYesButton");
        TestAdministratorConsole.noErrorBox();
        // the attribute property row, read again from the repository
        AppWhere where = new AppWhere();
        where.putValue(1, new AppCriterium(281481099935745L, CATEGORY));
        where.putValue(1, new AppCriterium(281481099018248L, ITEM));
        // Exactly one row: the save must not add a second property row for the category on the
        // items.
        IAppEntitySet rows = AppUIManager.getSession().getEntityHome(281481099018241L).find(new AppAttributeSelection(281481099935747L), where);
        assertEquals(1, rows.getEntityCount());
        // The stored flag is read from the row, not from the entity info in memory.
        assertEquals(Boolean.TRUE, rows.open(rows.getIdList()[0]).getValue(281481099935747L));
        final boolean[] always = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    UIRequiredFieldsDialog dialog = new UIRequiredFieldsDialog(items);
                    choose(dialog);
                    always[0] = ((RadioButton) TestAdministratorConsole.field(dialog, "rbAllwaysRequired")).getChecked();
                    dialog.dispose();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        assertTrue(always[0], "the category is not shown always required");
    }

    @Test
    void theNodeListsTheItemsAndOpensTheirDialog() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            TestAdministratorConsole.close(TestAdministratorConsole.open((AppGridView) TestAdministratorConsole.showView(console, UIRequiredFieldsViewInfo.class), ITEM, UIRequiredFieldsDialog.class));
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /** Chooses the category in the dialog's list of fields. */
    private static void choose(UIRequiredFieldsDialog dialog) throws Exception {
        // No break: the last matching item is selected; if none matches, the selection stays and
        // the check of the shown attribute fails.
        ComboBox list = ((AppComboBoxField) TestAdministratorConsole.field(dialog, "lAttributes")).getComboBox();
        Object[] fields = list.getItems();
        for (int i = 0; i < fields.length; i++) {
            if (((AppAttributeInfo) ((AppComboBoxField.ListItem) fields[i]).getValue()).getID().equals(CATEGORY))
                list.setSelectedIndex(i);
        }
    }

    private static AppOID shownAttribute(UIRequiredFieldsDialog dialog) throws Exception {
        // Reads the dialog's currentAttribute field, not the list's selection.
        return ((AppAttributeInfo) TestAdministratorConsole.field(dialog, "currentAttribute")).getID();
    }
}
