package com.hp.ifc.ui.cpl.ald;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppChooseTemplateDialog;
import com.hp.ifc.ui.AppCommandBarTest;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestConsole;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Form;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A template of the items, made with Save As Template on an item form, opened from the Templates
 * node of the items in the administrator console: its form (the scripts' form of the templates)
 * shows its name and its values in the values field (AppTemplateValuesField), rows of them,
 * sorted by the attributes' names; a value changed there shows in its own row right after OK, is
 * saved, and a new item made from the template takes it.
 */
class AppTemplateValuesFieldTest {

    private static final long ITEM = 5000100L;
    private static final long NAME = 5100101L;
    /** the items' category, a reference to the categories A (160) and B (161) */
    private static final long CATEGORY = 5100106L;

    @Test
    void aValueChangedInTheTemplatesNodeFillsANewItem() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(ITEM));
        // One slot so every step can reach the item form, and later the new item's form.
        final IAppDataWindow[] dw = new IAppDataWindow[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                dw[0] = AppUIManager.createDataWindow(item);
                assertTrue(dw[0].openNew());
                AppDataFormTest.enter(dw[0], NAME, "values source");
                AppDataFormTest.enter(dw[0], CATEGORY, new AppOID(160L));
            }
        });
        // The File menu is opened first so its Save As Template tool is shown and can be clicked.
        AppCommandBarTest.click(AppCommandBarTest.shown("File"), true);
        AppCommandBarTest.click(AppCommandBarTest.shown("FileSaveAsTemplate"), false);
        final Form save = TestAdministratorConsole.waitForForm(Class.forName("com.hp.ifc.ui.AppSaveAsTemplateDialog"));
        // once active, the dialog proposes the item's name; the user types another
        final AppEditField name = (AppEditField) TestAdministratorConsole.field(save, "oName");
        // Waits up to 100 × 100 ms = 10 s; a name typed before the proposal arrives would be
        // overwritten by it.
        for (int n = 0; n < 100 && !"values source".equals(name.getValue()); n++)
            Thread.sleep(100);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                name.setValue("values to change");
            }
        });
        RuleDialogs.ok(save);
        // template() polls until the saved template is listed.
        final AppOID id = template("values to change").getID();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                assertTrue(((AppDataForm) dw[0]).save());
                ((AppDataForm) dw[0]).close();
            }
        });

        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            // The Templates node, filtered to the items.
            AppGridView templates = (AppGridView) TestAdministratorConsole.showFilteredNode(console, 81687L, ITEM);
            final AppDataForm form = (AppDataForm) TestAdministratorConsole.open(templates, id, AppDataForm.class);
            TestAdministratorConsole.noErrorBox();
            // The grid inside the values field, reached through its oField member.
            final AppGridView values = (AppGridView) TestAdministratorConsole.field(form.getDataField(new AppOID(81795L)), "oField");
            final AppOID[] category = new AppOID[1];
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    assertEquals("values to change", AppDataFormTest.shown(form, 81694L));
                    IAppEntitySet set = values.getEntitySet();
                    AppOID[] rows = set.getIdList();
                    // Finds the category's row by its attribute ID, not by its position.
                    for (int i = 0; i < rows.length; i++)
                        if (new AppOID(CATEGORY).equals(set.getAttributeValue(rows[i], 81771L)))
                            category[0] = rows[i];
                    assertNotNull(category[0], "the values field does not show the category");
                    // The reference to category A shows as its ID, 160.
                    assertEquals("160", shown(set, category[0]));
                }
            });
            // a double click on the category's row opens its value; the field is sorted by the
            // attributes' names, so the row is not the record's place
            TestAdministratorConsole.select(values, category[0]);
            final JTable table = (JTable) TestConsole.component(form, JTable.class, null);
            final int[] row = new int[1];
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    row[0] = table.getSelectedRow();
                    // the form shows rows of the field, not just one
                    assertTrue(table.getVisibleRect().height >= 5 * table.getRowHeight());
                    assertEquals("160", table.getValueAt(row[0], 1));
                    // RowIndex takes the row counted from 1; for the top row, RowIndex(1) must not
                    // be 1, so the sort has moved the record.
                    assertTrue(values.RowIndex(row[0] + 1) != row[0] + 1);
                }
            });
            // invokeLater, so the test thread stays free to find the value form.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    values.openItems(2);
                }
            });
            // The nested value form is looked up by its binary name, Outer$StandardValueForm.
            final Form value = TestAdministratorConsole.waitForForm(Class.forName(AppAttributeValuesField.class.getName() + "$StandardValueForm"));
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    IAppDataField field = (IAppDataField) TestAdministratorConsole.field(value, "dAttribute");
                    assertEquals(new AppOID(160L), field.getValue());
                    field.setValue(new AppOID(161L));
                }
            });
            RuleDialogs.ok(value);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // The new value shows right after OK, before any save, and the chosen row must
                    // be the same one.
                    assertEquals("161", shown(values.getEntitySet(), category[0]));
                    // the field shows it in the category's row, which stays chosen
                    assertEquals(row[0], table.getSelectedRow());
                    assertEquals("161", table.getValueAt(row[0], 1));
                }
            });
            AppCommandBarTest.click(AppCommandBarTest.shown(form, "FileSave"), false);
            TestAdministratorConsole.noErrorBox();
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // After Save, the form's entity must hold no pending change.
                    assertFalse(form.getEntity().isChanged());
                    form.close();
                }
            });
        } finally {
            TestAdministratorConsole.close(console);
        }
        // The stored template follows the save; polls up to 100 × 100 ms = 10 s for the new value.
        for (int n = 0; n < 100 && !"161".equals(category(template("values to change"))); n++)
            Thread.sleep(100);
        assertEquals("161", category(template("values to change")));

        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                dw[0] = AppUIManager.createDataWindow(item);
                assertTrue(dw[0].openNew());
            }
        });
        // the form's Choose Template tool, captioned by its label (222549)
        String caption = AppUIManager.getLabelText(222549L, "...");
        // The tool can appear after the form opens; polls up to 50 × 100 ms = 5 s.
        for (int n = 0; n < 50 && AppCommandBarTest.shown((Form) dw[0], caption) == null; n++)
            Thread.sleep(100);
        AppCommandBarTest.click(AppCommandBarTest.shown((Form) dw[0], caption), false);
        final AppChooseTemplateDialog choose = (AppChooseTemplateDialog) TestAdministratorConsole.waitForForm(AppChooseTemplateDialog.class);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                choose.setSelectedID(id);
            }
        });
        RuleDialogs.ok(choose);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                // The new item records the template it was made from.
                assertEquals(id, dw[0].getEntity().getSubOID(25L));
                assertEquals(new AppOID(161L), AppDataFormTest.shown(dw[0], CATEGORY));
            }
        });
        // closed without saving the new item
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AppDataForm) dw[0]).close();
            }
        });
        // No to the save question, so the new item is never stored.
        TestAdministratorConsole.pressMessageBox("oNoButton");
        TestAdministratorConsole.noErrorBox();
    }

    /** The template of that name, once it is stored. */
    private static AppTemplateInfo template(String name) throws InterruptedException {
        // Sleeps after each round, up to 100 × 100 ms = 10 s, then fails.
        for (int n = 0; n < 100; n++, Thread.sleep(100)) {
            AppTemplateInfo[] templates = AppTemplates.getTemplates();
            for (int i = 0; i < templates.length; i++)
                if (name.equals(templates[i].getName()))
                    return templates[i];
        }
        throw new AssertionError("no template " + name);
    }

    /** The value that the values field shows in the row of that value (its second column). */
    private static Object shown(IAppEntitySet set, AppOID row) {
        // Column 2 holds the row's ID and column 1 the value shown; null when no row matches.
        AppRecordset rs = set.getRecordset();
        for (rs.moveFirst(); !rs.getEOF(); rs.moveNext())
            if (rs.getField(2).getLong() == row.longValue())
                return rs.getField(1).getValue();
        return null;
    }

    /** The template's value of the category. */
    private static String category(AppTemplateInfo template) {
        // Null when the template holds no category value.
        for (int i = 0; i < template.getValues().length; i++)
            if (new AppOID(CATEGORY).equals(template.getValues()[i].getAttributeID()))
                return template.getValues()[i].getValue();
        return null;
    }
}
