package com.hp.ifc.ui.cpl.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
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
                    entries = ((ComboBox) TestAdministratorConsole.field(external, "cbItem")).getItems();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                for (int i = 0; i < entries.length; i++) {
                    if (((AppComboBoxField.ListItem) entries[i]).getValue() == AppObjectModel.getEntityInfo(new AppOID(5000100L)))
                        caption[0] = ((AppComboBoxField.ListItem) entries[i]).getText();
                }
                external.dispose();
            }
        });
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
                external.initialize(external.entity.getID(), (IAppEntitySet) external.entity.getParent());
                external.dispose();
            }
        });
    }

    /**
     * A stored mapping whose filter info is not the caption of its attribute, taken with OK in the
     * field mapping dialog, which hands on the caption as filter info, and saved: the filter info
     * is the caption.
     */
    @Test
    void aChangedFilterInfoIsStored() throws Exception {
        final AppMappedEntityDialog external = storedExternalEntity("filter info");
        final ListItem name = row(external, "NAME");
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                modify(external, name);
                external.apply();
            }
        });
        assertEquals(name.getSubItem(AppMappedEntityDialog.FIELD_COL), stored(name, 281479438532629L));
    }

    /** The stored mapping modified, then a new mapping made on another attribute: the stored one keeps its name. */
    @Test
    void aNewMappingAfterAModifiedOneIsNew() throws Exception {
        final AppMappedEntityDialog external = storedExternalEntity("new after modified");
        final ListItem name = row(external, "NAME");
        final ListItem other = row(external, "");
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                modify(external, name);
                external.addToList("", null, other.getSubItem(AppMappedEntityDialog.FIELD_COL), "OTHER", false, other, false, null, "");
                external.apply();
            }
        });
        assertEquals("NAME", stored(name, 381230L));
    }

    /** A field text that is the caption of no attribute of the item finds no attribute. */
    @Test
    void aFieldOfNoAttributeFindsNone() throws Exception {
        final AppMappedEntityDialog external = storedExternalEntity("no attribute");
        final Object[] found = new Object[1];
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                found[0] = external.FindInternalAttributeWithOid("no attribute");
            }
        });
        assertNull(found[0]);
    }

    /** The key's row taken unchanged with OK in the field mapping dialog, as FieldMapping.updateRecord takes it. */
    private static void modify(AppMappedEntityDialog external, ListItem row) {
        external.removeFromList(row);
        external.addToList("", null, row.getSubItem(AppMappedEntityDialog.FIELD_COL), row.getText(), true, row, false, null, row.getSubItem(AppMappedEntityDialog.HASH_KEY_COL));
    }

    private static Object stored(ListItem row, long attribute) {
        AppOID id = new AppOID(row.getSubItem(AppMappedEntityDialog.ID_COL));
        return TestLogon.start().getEntityHome(381221L).open(id, new AppAttributeSelection(attribute)).getValue(attribute);
    }

    /** The first row of the field mapping table with that external name. */
    private static ListItem row(AppMappedEntityDialog dialog, String external) throws Exception {
        ListItem[] rows = ((ListView) TestAdministratorConsole.field(dialog, "fieldMappingTable")).getItems();
        for (int i = 0; i < rows.length; i++)
            if (rows[i].getText().equals(external))
                return rows[i];
        throw new AssertionError("no row " + external);
    }

    /**
     * The dialog of the stored external entity SRC of the items' template in a new import mapping,
     * mapping NAME to the name (key) with the filter info "old", as the item table opens it when
     * the import mapping is opened again; it saves to the database, as the import mapping
     * dialog's OK has it do.
     */
    static AppMappedEntityDialog storedExternalEntity(String mapping) throws Exception {
        final AppSession session = TestLogon.start();
        // the item's label gets the text the console shows for it, by which the dialog finds the
        // template's item
        IAppEntity label = session.getEntityHome(205L).open(new AppOID(5000100L), new AppAttributeSelection(281478465519712L));
        label.beginEdit();
        label.setValue(281478465519712L, "5000100");
        label.saveEdit();
        final AppOID map = AppImportMappingDialogTest.newImportMapping(mapping);
        final AppOID entity = TestAppServer.create(session, 381193L, new long[] {381211L, 381198L, 381332L}, new Object[] {map, "SRC", new AppOID(5000401L)});
        AppOID name = TestAppServer.create(session, 381221L, new long[] {381235L, 381230L, 381234L, 281479438532629L}, new Object[] {entity, "NAME", Boolean.TRUE, "old"});
        TestAppServer.create(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {name, new AppOID(5100101L), new Integer(1)});
        final AppImportMappingDialog[] dialog = new AppImportMappingDialog[1];
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                dialog[0] = (AppImportMappingDialog) AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(381184L)), map);
                dialog[0].open(map, false);
                dialog[0].show();
                dialog[0].getItemMapping().getMappedEntity().setSaveToDatabase(true);
            }
        });
        return dialog[0].getItemMapping().getMappedEntity();
    }

    /** The external entity dialog opened by the Add button of a new import mapping's item table. */
    private static AppMappedEntityDialog newExternalEntity(String mapping) throws Exception {
        TestLogon.start();
        final AppOID id = AppImportMappingDialogTest.newImportMapping(mapping);
        final AppImportMappingDialog[] dialog = new AppImportMappingDialog[1];
        AppImportMappingDialogTest.onEventThread(new Runnable() {
            public void run() {
                dialog[0] = (AppImportMappingDialog) AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(381184L)), id);
                dialog[0].open(id, false);
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog[0].getItemMapping().getTable().onAddRow(Event.EMPTY);
            }
        });
        return (AppMappedEntityDialog) TestAdministratorConsole.waitForForm(AppMappedEntityDialog.class);
    }
}
