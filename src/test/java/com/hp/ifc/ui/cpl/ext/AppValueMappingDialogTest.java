package com.hp.ifc.ui.cpl.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.ListItem;
import org.junit.jupiter.api.Test;

/**
 * The value mapping dialog of an external attribute mapped to the items' category (5100106), as
 * the field mapping dialog opens it: the external value "a" mapped to category 160 (A) is saved
 * as the external entity's dialog saves value mappings, and the dialog opened again lists it.
 */
class AppValueMappingDialogTest {

    /**
     * The items' category attribute, which every dialog here is made for.
     */
    static final AppOID CATEGORY = new AppOID(5100106L);

    @Test
    void aValueMappingIsSavedAndShownOnReopening() throws Exception {
        final AppOID attribute = externalAttribute();
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                // null: no pending mappings are handed in, so the list starts from what is stored.
                AppValueMappingDialog dialog = new AppValueMappingDialog("category", CATEGORY, "CATEGORY", attribute, null);
                // externalValue and diValueList are static and reached through the class. They are
                // the row's inputs, set as a user would before addToList.
                AppValueMappingDialog.externalValue.setText("a");
                // 160 is the category A of the class comment.
                AppValueMappingDialog.diValueList.setValue(new AppOID(160L));
                dialog.addToList();
                ValueMapping[] mappings = dialog.getResultValueMappings();
                // as AppMappedEntityDialog.addOrChangeValueMappings saves them
                for (int i = 0; i < mappings.length; i++) {
                    mappings[i].setExternalAttribute(attribute);
                    mappings[i].saveValueMapping(attribute);
                }
                dialog.dispose();
            }
        });
        final ListItem[] rows = new ListItem[1];
        final int[] count = new int[1];
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                // A new dialog with no pending mappings, so its list can only come from the saved
                // ones.
                AppValueMappingDialog dialog = new AppValueMappingDialog("category", CATEGORY, "CATEGORY", attribute, null);
                ListItem[] items = dialog.oMappings.getItems();
                count[0] = items.length;
                rows[0] = items.length > 0 ? items[0] : null;
                dialog.dispose();
            }
        });
        // Each test makes its own attribute, so exactly one row means the save made no duplicate.
        assertEquals(1, count[0], "the dialog does not list one value mapping");
        assertEquals("a", rows[0].getText());
        // Sub item 2 holds the mapped category's id, 160 for A.
        assertEquals("160", rows[0].getSubItem(2));
    }

    /**
     * A mapping added but not yet saved, as the field mapping dialog opened again hands it to a new
     * value mapping dialog, is still saved from there.
     */
    @Test
    void aMappingNotYetSavedIsSavedFromTheDialogOpenedAgain() throws Exception {
        final AppOID attribute = externalAttribute();
        final int[] status = new int[1];
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                AppValueMappingDialog dialog = new AppValueMappingDialog("category", CATEGORY, "CATEGORY", attribute, null);
                AppValueMappingDialog.externalValue.setText("b");
                AppValueMappingDialog.diValueList.setValue(new AppOID(160L));
                dialog.addToList();
                ValueMapping[] pending = dialog.getResultValueMappings();
                dialog.dispose();
                // The unsaved mappings of the first dialog handed to a second one, as the reopened
                // field mapping dialog does.
                dialog = new AppValueMappingDialog("category", CATEGORY, "CATEGORY", attribute, pending);
                // NEW means it is still marked to be saved. Any other status would drop it when
                // the mappings are saved.
                status[0] = dialog.getResultValueMappings()[0].getStatus();
                dialog.dispose();
            }
        });
        assertEquals(AppValueMappingDialog.NEW, status[0], "the mapping is no longer to be saved");
    }

    /** A stored external attribute CATEGORY, as the external entity's dialog saves it. */
    private static AppOID externalAttribute() {
        TestLogon.start();
        // A new entity of 381221 with only attribute 381230 selected. Every call makes another, so
        // the tests never share mappings.
        IAppEntity external = AppUIManager.getSession().getEntityHome(381221L).openNew(new AppAttributeSelection(381230L));
        // Edits go between beginEdit and saveEdit; saveEdit stores the entity and gives it its id.
        external.beginEdit();
        external.setValue(381230L, "CATEGORY");
        external.saveEdit();
        return external.getID();
    }
}
