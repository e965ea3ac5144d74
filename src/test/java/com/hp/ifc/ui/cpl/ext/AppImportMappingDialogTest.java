package com.hp.ifc.ui.cpl.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The import mapping dialog as the console's data exchange node opens it (the data window of
 * entity 381184): a new import mapping named and saved with OK, opened again, shows its name.
 */
class AppImportMappingDialogTest {

    @Test
    void anImportMappingIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppOID id = newImportMapping("items of the source");
        assertNotNull(id);
        final AppImportMappingDialog[] dialog = new AppImportMappingDialog[1];
        final Object[] name = new Object[1];
        onEventThread(new Runnable() {
            public void run() {
                dialog[0] = (AppImportMappingDialog) AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(381184L)), id);
                dialog[0].open(id, false);
                dialog[0].show();
                name[0] = dialog[0].getDataField(new AppOID(381190L)).getValue();
                dialog[0].dispose();
            }
        });
        assertEquals("items of the source", name[0]);
    }

    /**
     * An import mapping whose external entity (items' template, NAME -> name) is stored, opened
     * again: the item table's selection has opened the stored entity, not a new one.
     */
    @Test
    void aStoredExternalEntityIsOpenedOnReopening() throws Exception {
        assertFalse(AppMappedEntityDialogTest.storedExternalEntity("stored external entity").entity.isNew());
    }

    /** A new import mapping of that name made and saved with OK in the dialog; its id. */
    static AppOID newImportMapping(final String name) throws Exception {
        final IAppEntity[] map = new IAppEntity[1];
        onEventThread(new Runnable() {
            public void run() {
                AppImportMappingDialog dialog = (AppImportMappingDialog) AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(381184L)));
                dialog.openNew();
                dialog.show();
                IAppDataField field = dialog.getDataField(new AppOID(381190L));
                field.setValue(name);
                ((AppAbstractDataField) field).onValueChanged(Event.EMPTY);
                map[0] = dialog.getEntity();
                dialog.onOKClick(Event.EMPTY);
            }
        });
        return map[0].getID();
    }

    /** Runs the step on the event thread; an error box shown meanwhile fails the test with its text. */
    static void onEventThread(final Runnable step) throws Exception {
        final Throwable[] failed = new Throwable[1];
        final boolean[] done = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    step.run();
                } catch (Throwable t) {
                    failed[0] = t;
                }
                done[0] = true;
            }
        });
        TestAdministratorConsole.waitWithoutErrorBox(done, 60000, "the dialog is busy");
        if (failed[0] != null)
            throw new AssertionError(failed[0]);
    }
}
