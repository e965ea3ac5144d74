package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppCopyAttributesManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The copy fields sheet of the console: a field of the items checked and applied is stored,
 * and the sheet opened again on the items, after the copy fields are read again from the
 * repository, shows it checked.
 */
class UICopyFieldsViewInfoTest {

    private static final AppOID QUANTITY = new AppOID(5100103L);

    @Test
    void aCheckedFieldIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppEntityInfo items = AppObjectModel.getEntityInfo(new AppOID(5000100L));
        // Kept in an array so both event-thread runs can set it; the second run builds a fresh
        // sheet.
        final UICopyFieldsViewInfo.ItemTableView.CopyFieldsDialog[] sheet = new UICopyFieldsViewInfo.ItemTableView.CopyFieldsDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = new UICopyFieldsViewInfo.ItemTableView.CopyFieldsDialog();
                sheet[0].setEntityInfo(items);
                sheet[0].clBox.setItemCheck(index(sheet[0], QUANTITY), true);
                sheet[0].save();
                sheet[0].dispose();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // Cleared so the reopened sheet and the last check read the copy fields from the
        // repository, not from memory.
        AppCopyAttributesManager.getSingleton().setInfos(null);
        final int[] checked = new int[1];
        final boolean[] others = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = new UICopyFieldsViewInfo.ItemTableView.CopyFieldsDialog();
                sheet[0].setEntityInfo(items);
                int i = index(sheet[0], QUANTITY);
                // The checked state is compared with 1 below.
                checked[0] = sheet[0].clBox.getItemCheck(i);
                // More than one checked index means the save marked other fields too; only the
                // quantity may be checked.
                others[0] = sheet[0].clBox.getCheckedIndices().length > 1;
                sheet[0].dispose();
            }
        });
        assertEquals(1, checked[0], "the quantity is not checked after reopening");
        assertFalse(others[0], "other fields are checked too");
        assertTrue(AppCopyAttributesManager.getCopyAttributes(items.getID()).copyAttribute(QUANTITY));
    }

    /**
     * Finds the row by attribute ID, so the test does not rest on the list's order; fails when the
     * quantity is absent.
     */
    private static int index(UICopyFieldsViewInfo.ItemTableView.CopyFieldsDialog sheet, AppOID attribute) {
        for (int i = 0; i < sheet.clBox.getItemCount(); i++) {
            if (((UICopyFieldsViewInfo.ItemTableView.CopyFieldsDialog.CheckBoxItem) sheet.clBox.getItem(i)).attributeID.equals(attribute))
                return i;
        }
        throw new IllegalStateException("the quantity is not in the list");
    }
}
