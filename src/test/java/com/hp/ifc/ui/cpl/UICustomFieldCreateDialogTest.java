package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppInfoManager;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * New in the console's custom fields node opens the new custom field dialog: a text field of
 * the items, named and captioned as a user types them, is saved with its label (the module and
 * kind the dialog gives it, the caption as its text). The repository loaded again, as the
 * server's start loads it, has the field on the items with that caption, and the node lists it.
 */
class UICustomFieldCreateDialogTest {

    private static final AppOID ITEMS = new AppOID(5000100L);
    private static final AppOID TEXT = new AppOID(5200010L);

    @Test
    void aNewCustomFieldOfTheItemsIsSavedWithItsCaption() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            final UICustomFieldsTableViewInfo.CustomFieldsTableView view = (UICustomFieldsTableViewInfo.CustomFieldsTableView) TestAdministratorConsole.showView(console, UICustomFieldsTableViewInfo.class);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    view.newItem();
                }
            });
            UICustomFieldCreateDialog dialog = (UICustomFieldCreateDialog) TestAdministratorConsole.waitForForm(UICustomFieldCreateDialog.class);
            // the entity and the type are chosen in their lookups, which show their names
            assertEquals("item", enter(dialog, "fItem", ITEMS));
            enter(dialog, "cFieldKey", "colour");
            enter(dialog, "cFieldText", "Colour of the item");
            assertEquals("text", enter(dialog, "fValidationType", TEXT));
            final AppButton ok = (AppButton) TestAdministratorConsole.field(dialog, "oOKButton");
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ok.performClick();
                }
            });
            TestAdministratorConsole.noErrorBox();

            // the repository loaded again, as the server's start loads it: no cache kept
            AppCacheManager.purgeCache();
            AppInfoManager.boot();
            AppAttributeInfo field = dialog.getCustomField();
            assertNotNull(field, "the custom field is not in the repository loaded again");
            assertEquals("Colour of the item", field.getText());
            assertEquals(ITEMS, field.getEntityInfo().getID());
            assertEquals(TEXT, field.getAttributeTypeInfo().getID());
            assertTrue(Arrays.asList(field.getEntityInfo().getCustomFieldAttributes()).contains(field));
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    view.refresh();
                }
            });
            TestAdministratorConsole.select(view, field.getID());
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /** The value entered in the dialog's field of that name, as a user does; gives the text shown. */
    private static String enter(Object dialog, String name, final Object value) throws Exception {
        final AppAbstractDataField f = (AppAbstractDataField) TestAdministratorConsole.field(dialog, name);
        final String[] shown = new String[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                f.setValue(value);
                f.onValueChanged(Event.EMPTY);
                shown[0] = ((Control) f.getDelegate()).getText();
            }
        });
        TestAdministratorConsole.noErrorBox();
        return shown[0];
    }
}
