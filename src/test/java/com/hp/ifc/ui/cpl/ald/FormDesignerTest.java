package com.hp.ifc.ui.cpl.ald;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBarTest;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListBox;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

/**
 * The form designer, opened on a form of the items from the forms node of the items in the
 * console: an attribute dragged from its attribute pane onto the form, the form renamed and made
 * a subform in its properties sheet, saved and read back with its insertion marker.
 */
class FormDesignerTest {

    @Test
    void aDroppedFieldAndThePropertiesSheetsNameAndSubformAreSaved() throws Exception {
        // The console is closed in the finally block below, so a failed step does not leave it
        // open for the next test.
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppGridView forms = (AppGridView) TestAdministratorConsole.showFilteredNode(console, 208, 5000100);
            final Form designer = TestAdministratorConsole.open(forms, new AppOID(6300200L), FormDesigner.class);
            // Fails right after opening if the designer raised an error box, before any step runs
            // on a broken designer.
            TestAdministratorConsole.noErrorBox();
            final ListBox attributes = (ListBox) TestAdministratorConsole.field(TestAdministratorConsole.field(designer, "oAttributePane"), "lbAttribs");
            // The list is read and the drop made on the event thread, because both touch the
            // designer's controls.
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    AppPageAttributeInfo quantity = null;
                    Object[] items = attributes.getItems();
                    // Every item is checked and the last match is kept. If none matches, quantity
                    // stays null and the assertion below fails with its message.
                    for (int i = 0; i < items.length; i++) {
                        AppPageAttributeInfo item = (AppPageAttributeInfo) items[i];
                        if (new AppOID(5100103L).equals(item.getAttribute()))
                            quantity = item;
                    }
                    assertNotNull(quantity, "the attribute pane does not list the quantity");
                    // the pane's item dropped below the fields of the form's first page
                    Control page = (Control) TestAdministratorConsole.field(designer, "pMain");
                    // onDragDrop is looked up on Control and opened with setAccessible.
                    // Method.invoke still dispatches to the page's own override, so the designer's
                    // drop handling runs.
                    Method drop = Control.class.getDeclaredMethod("onDragDrop", new Class[] {DragEvent.class});
                    drop.setAccessible(true);
                    drop.invoke(page, new Object[] {new DragEvent(new DataObject(quantity), 1, -1, -1, 2, 2)});
                }
            });
            // File is clicked first so that its FileProperties entry is shown for the lookup that
            // follows.
            AppCommandBarTest.click(AppCommandBarTest.shown(designer, "File"), true);
            AppCommandBarTest.click(AppCommandBarTest.shown("FileProperties"), false);
            // The sheet opens after the click returns, so it is waited for here.
            final Form properties = TestAdministratorConsole.waitForSheet(AppFormPropertySheet.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    // The name and subform fields are on the sheet's first page.
                    Object general = ((AppFormPropertySheet) properties).getPages()[0];
                    ((AppAbstractDataField) TestAdministratorConsole.field(general, "oFormName")).setValue("item with quantity");
                    ((AppAbstractDataField) TestAdministratorConsole.field(general, "oSubformBox")).setValue(Boolean.TRUE);
                }
            });
            // OK must come before FileSave. Otherwise the name and subform flag are not part of
            // what gets saved.
            RuleDialogs.ok(properties);
            AppCommandBarTest.click(AppCommandBarTest.shown(designer, "FileSave"), false);
            // a subform with an insertion marker: saved when the user says so
            TestAdministratorConsole.pressMessageBox("oYesButton");
            // The save must not have raised an error box.
            TestAdministratorConsole.noErrorBox();
            AppCommandBarTest.click(AppCommandBarTest.shown(designer, "File"), true);
            AppCommandBarTest.click(AppCommandBarTest.shown("FileClose"), true);
            // The designer must be gone before the form is read back from the repository.
            RuleDialogs.closed(designer);

            // The form is read by the same id the designer was opened on.
            AppFormInfo saved = AppForms.getFormInfo(new AppOID(6300200L));
            assertEquals("item with quantity", saved.toString());
            assertTrue(saved.isSubForm());
            AppPageAttributeInfo[] fields = saved.getPages()[0].getAttributes();
            // Five fields: the dropped quantity is last, at index 4, after the entry at index 3 of
            // type 4 titled details.
            assertEquals(5, fields.length);
            assertEquals(4, fields[3].getAttributeType());
            assertEquals("details", fields[3].getTitle());
            assertEquals(new AppOID(5100103L), fields[4].getAttribute());
        } finally {
            TestAdministratorConsole.close(console);
        }
    }
}
