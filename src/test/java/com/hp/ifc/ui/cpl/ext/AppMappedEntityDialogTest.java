package com.hp.ifc.ui.cpl.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.ComboBox;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * A new external entity, added with the item table's Add button of the import mapping dialog:
 * its list of items names the items (entity 5000100) by their label number, as the repository
 * holds the label but no text for it.
 */
class AppMappedEntityDialogTest {

    @Test
    void theItemListShowsTheLabelNumberOfAnEntityWithoutText() throws Exception {
        final AppMappedEntityDialog external = newExternalEntity("item captions");
        final String[] caption = new String[1];
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                Object[] entries;
                try {
                    // cbItem is not reached directly; field() fetches it. Its checked exceptions
                    // are wrapped because run() can throw none.
                    entries = ((ComboBox) TestAdministratorConsole.field(external, "cbItem")).getItems();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                for (int i = 0; i < entries.length; i++) {
                    // Compared by identity with the object model's info for 5000100. If no entry
                    // matches, caption stays null and the assert fails.
                    if (((AppComboBoxField.ListItem) entries[i]).getValue() == AppObjectModel.getEntityInfo(new AppOID(5000100L)))
                        caption[0] = ((AppComboBoxField.ListItem) entries[i]).getText();
                }
                // Disposed inside the step so the dialog is gone whether or not an entry matched.
                external.dispose();
            }
        });
        // The label number as text, since the repository has no text for the label.
        assertEquals("5000100", caption[0]);
    }

    /**
     * The new entity opened again by its id, as the item table's selection opens a dialog it holds:
     * initialize meets no template (a NullPointerException with a message) and shows no error box.
     */
    @Test
    void theNewEntityOpenedByItsIdShowsNoErrorBox() throws Exception {
        final AppMappedEntityDialog external = newExternalEntity("opened again");
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                // The entity's own id and its parent as an entity set, as a dialog opened from the
                // table's selection receives them.
                external.initialize(external.entity.getID(), (IAppEntitySet) external.entity.getParent());
                external.dispose();
            }
        });
    }

    /** The external entity dialog opened by the Add button of a new import mapping's item table. */
    private static AppMappedEntityDialog newExternalEntity(String mapping) throws Exception {
        TestLogon.start();
        final AppOID id = AppImportMappingDialogTest.newImportMapping(mapping);
        final AppImportMappingDialog[] dialog = new AppImportMappingDialog[1];
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                // Opened but not shown; the item table is used without the window being visible.
                dialog[0] = (AppImportMappingDialog) AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(381184L)), id);
                dialog[0].open(id, false);
            }
        });
        // Not run through onEventThread: Add opens the external entity dialog, which is left open,
        // so the step is not waited on. waitForForm picks the dialog up once it shows.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog[0].getItemMapping().getTable().onAddRow(Event.EMPTY);
            }
        });
        return (AppMappedEntityDialog) TestAdministratorConsole.waitForForm(AppMappedEntityDialog.class);
    }
}
