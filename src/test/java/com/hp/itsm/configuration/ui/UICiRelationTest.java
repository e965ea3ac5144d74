package com.hp.itsm.configuration.ui;

import static com.hp.ifc.bus.TestAppServer.create;
import static com.hp.ifc.ui.AppDataFormTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.Form;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The configuration item's form with its component and relation fields: the children field
 * (UICiComponent) lists the item's child and opens the child's form; an item dropped on the
 * relations field (UICiRelation) is related with the relation type chosen in its dialog, and
 * the relation is saved with the form.
 */
class UICiRelationTest
{
    /**
     * Entity and attribute IDs of the configuration items, their components and their relations,
     * as this test uses them.
     */
    static final long CI = 796000260L;
    static final long SEARCH_CODE = 796000274L;
    static final long CHILDREN = 801767444L;
    static final long RELATIONS = 6610040L;
    static final long RELATION = 1137770499L;
    static final long RELATION_CI = 1137770502L;
    static final long RELATION_OTHER = 1137770506L;
    static final long RELATION_TYPE = 1137770515L;

    @Test
    void anItemDroppedOnTheRelationsIsRelated() throws Exception
    {
        TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        // The items are created through the system session. The form reads them through the
        // session of the logon.
        final AppOID server = create(system, CI, new long[] {SEARCH_CODE}, new Object[] {"server"});
        AppOID disk = create(system, CI, new long[] {SEARCH_CODE}, new Object[] {"disk"});
        final AppOID rack = create(system, CI, new long[] {SEARCH_CODE}, new Object[] {"rack"});
        // The relation type that the dialog's combo box is set to below.
        final AppOID contains = create(system, 1137770510L, new long[] {6610030L}, new Object[] {"contains"});
        // The component joins server and disk, so the server's children field lists disk as its
        // only child.
        AppOID component = create(system, 801767433L, new long[] {801767440L, 801767438L}, new Object[] {server, disk});
        // The window and its two fields are taken on the event thread and carried out in this
        // array.
        final Object[] opened = new Object[3];
        onEdt(new AppDataFormTest.Step() {
            public void run() {
                IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(CI)));
                assertTrue(dw.open(server, false));
                opened[0] = dw;
                opened[1] = dw.getDataField(new AppOID(CHILDREN));
                opened[2] = dw.getDataField(new AppOID(RELATIONS));
            }
        });
        final AppDataForm form = (AppDataForm) opened[0];
        UICiComponent children = (UICiComponent) opened[1];
        final UICiRelation relations = (UICiRelation) opened[2];

        // Modify of the child's row opens the child's form
        assertEquals(1, children.getEntitySet().getEntityCount());
        // The component's row is selected before Modify is clicked.
        TestAdministratorConsole.select((AppGridView) TestAdministratorConsole.field(children, "oField"), component);
        final Button modify = (Button) TestAdministratorConsole.field(children, "bModify");
        // invokeLater, because the click opens the child's form and this thread waits for it
        // below.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                modify.performClick();
            }
        });
        AppDataForm child = (AppDataForm) waitForItemForm(disk);
        TestAdministratorConsole.close(child);

        // the rack dropped on the relations, related as contained
        final DataObject data = new DataObject();
        // The drag data carries the rack as an entity set found for it together with its ID, under
        // the format name WFCPersistentObject.
        IAppEntitySet items = AppUIManager.getSession().getEntityHome(CI).find(new AppAttributeSelection(SEARCH_CODE), new AppWhere(21L, rack));
        data.setData("WFCPersistentObject", new AppDataObject(items, new AppOID[] {rack}));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The drop runs later on the event thread because it opens the relation type
                // dialog, which this thread then waits for.
                relations.onFieldDragDrop(new DragEvent(data, 0, 0, 0, 2, 2));
            }
        });
        // The dialog is a nested class, loaded by its binary name with $.
        Form choose = TestAdministratorConsole.waitForForm(Class.forName(UICiRelation.class.getName() + "$ChooseRelationTypeDialog"));
        final AppComboBoxField types = (AppComboBoxField) TestAdministratorConsole.field(choose, "relationTypes");
        final Button ok = (Button) TestAdministratorConsole.field(choose, "oOKButton");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                types.setValue(contains);
                ok.performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        onEdt(new AppDataFormTest.Step() {
            public void run() {
                // The relation is only in the field's set until the form saves, and save has to
                // return true.
                assertEquals(1, relations.getEntitySet().getEntityCount());
                assertTrue(form.save());
                form.close();
            }
        });
        AppAttributeSelection sel = new AppAttributeSelection(RELATION_OTHER);
        sel.putValue(RELATION_TYPE);
        // Read back through the system session by the relation's item attribute. Exactly one
        // relation must exist, to the rack, of type contains.
        IAppEntitySet stored = system.getEntityHome(RELATION).find(sel, new AppWhere(RELATION_CI, server));
        assertEquals(1, stored.getEntityCount());
        assertEquals(rack, stored.getAttributeValue(stored.getIdList()[0], RELATION_OTHER));
        assertEquals(contains, stored.getAttributeValue(stored.getIdList()[0], RELATION_TYPE));
    }

    /** Waits for the data form of the item to show. */
    private static Form waitForItemForm(AppOID item) throws Exception
    {
        // Polls every 50 ms for up to 20 seconds. The loop header sleeps after each pass.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            java.awt.Window[] windows = java.awt.Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing() && windows[i] instanceof javax.swing.RootPaneContainer) {
                    // The Form is found through the client property its root pane holds under
                    // Form.class.
                    Object f = ((javax.swing.RootPaneContainer) windows[i]).getRootPane().getClientProperty(Form.class);
                    // A form without an entity is skipped, as is the form of any other item.
                    if (f instanceof AppDataForm && ((AppDataForm) f).getEntity() != null && item.equals(((AppDataForm) f).getEntity().getID()))
                        return (Form) f;
                }
            }
        }
        throw new AssertionError("the form of " + item + " did not open");
    }
}
