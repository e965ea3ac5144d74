package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppInfoManager;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.util.marshal.AppWhere;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * New in the console's custom fields node opens the new custom field dialog: a text field of
 * the items, named and captioned as a user types them, is saved with its label (the module and
 * kind the dialog gives it, the caption as its text). OK without a name, an entity or a type
 * shows message 1 (the scripts make them required), keeps the dialog open and saves nothing. The
 * repository loaded again, as the server's start loads it, has every attribute and the field on
 * the items with that caption, and the node lists it.
 */
class UICustomFieldCreateDialogTest {

    private static final AppOID ITEMS = new AppOID(5000100L);
    private static final AppOID TEXT = new AppOID(5200010L);

    @Test
    void aNewCustomFieldOfTheItemsIsSavedWithItsCaption() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            final UICustomFieldsTableViewInfo.CustomFieldsTableView view = (UICustomFieldsTableViewInfo.CustomFieldsTableView) TestAdministratorConsole.showView(console, UICustomFieldsTableViewInfo.class);
            // invokeLater, not invokeAndWait: newItem opens the dialog, and the test thread must
            // stay free to find it with waitForForm.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    view.newItem();
                }
            });
            UICustomFieldCreateDialog dialog = (UICustomFieldCreateDialog) TestAdministratorConsole.waitForForm(UICustomFieldCreateDialog.class);
            // Attribute rows before anything is saved: each refusal must leave this count as is,
            // and the save must add exactly one.
            int attributes = AppUIManager.getEntityHome(104L).count(new AppWhere());
            int items = AppObjectModel.getEntityInfo(ITEMS).getAttributes().length;
            // the entity and the type are chosen in their lookups, which show their names
            assertEquals("item", enter(dialog, "fItem", ITEMS));
            enter(dialog, "cFieldText", "Colour of the item");
            assertEquals("text", enter(dialog, "fValidationType", TEXT));
            // OK without a name (its label's), the entity or the type: the scripts make them required
            refused(dialog, 205L, 281478465847387L, attributes);
            enter(dialog, "cFieldKey", "colour");
            enter(dialog, "fItem", null);
            refused(dialog, 104L, 1043L, attributes);
            enter(dialog, "fItem", ITEMS);
            enter(dialog, "fValidationType", null);
            refused(dialog, 104L, 281478372131283L, attributes);
            enter(dialog, "fValidationType", TEXT);
            // Everything is entered now, so OK must show no message.
            ok(dialog);
            TestAdministratorConsole.noErrorBox();

            // the repository loaded again, as the server's start loads it: no cache kept
            AppCacheManager.purgeCache();
            // Booted only after the purge, so the field is read as the repository stores it.
            AppInfoManager.boot();
            AppAttributeInfo field = dialog.getCustomField();
            assertNotNull(field, "the custom field is not in the repository loaded again");
            assertEquals("Colour of the item", field.getText());
            assertEquals(ITEMS, field.getEntityInfo().getID());
            assertEquals(TEXT, field.getAttributeTypeInfo().getID());
            assertTrue(Arrays.asList(field.getEntityInfo().getCustomFieldAttributes()).contains(field));
            // every attribute is there: the items' own and the new one
            assertEquals(attributes + 1, AppUIManager.getEntityHome(104L).count(new AppWhere()));
            assertEquals(items + 1, field.getEntityInfo().getAttributes().length);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    view.refresh();
                }
            });
            // The refreshed node must hold a row with the new field's ID.
            TestAdministratorConsole.select(view, field.getID());
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /**
     * invokeLater: OK can open a message box, and the test thread must stay free to find and
     * answer it.
     */
    private static void ok(UICustomFieldCreateDialog dialog) throws Exception {
        final AppButton ok = (AppButton) TestAdministratorConsole.field(dialog, "oOKButton");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ok.performClick();
            }
        });
    }

    /** OK shows message 1 on the attribute left empty, the dialog stays open and nothing is saved. */
    private static void refused(UICustomFieldCreateDialog dialog, long entity, long empty, int attributes) throws Exception {
        ok(dialog);
        Form box = TestAdministratorConsole.waitForForm(AppMessageBox.class);
        // Built from the session's dictionary; only the start of the box's text is compared with
        // it.
        String message = AppMsg.create(1L, new AppOID(entity), new AppOID[] {new AppOID(empty)})
            .getMessage(AppUIManager.getSession().getDictionary());
        assertTrue(((Control) TestAdministratorConsole.field(box, "eText")).getText().startsWith(message));
        TestAdministratorConsole.pressMessageBox("oOKButton");
        TestAdministratorConsole.noErrorBox();
        assertTrue(dialog.getVisible());
        // The caption typed earlier must survive each refusal.
        assertEquals("Colour of the item", ((AppAbstractDataField) TestAdministratorConsole.field(dialog, "cFieldText")).getValue());
        assertEquals(attributes, AppUIManager.getEntityHome(104L).count(new AppWhere()));
    }

    /** The value entered in the dialog's field of that name, as a user does; gives the text shown. */
    private static String enter(Object dialog, String name, final Object value) throws Exception {
        final AppAbstractDataField f = (AppAbstractDataField) TestAdministratorConsole.field(dialog, name);
        final String[] shown = new String[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                f.setValue(value);
                // Called by hand so the dialog reacts as it does to a user's edit.
                f.onValueChanged(Event.EMPTY);
                shown[0] = f.getDelegate().getText();
            }
        });
        TestAdministratorConsole.noErrorBox();
        return shown[0];
    }
}
