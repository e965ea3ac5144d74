package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppEditField;

import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListView;

import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Templates of the items (entity class com.hp.idk.rep.Template of entity 81687, the items'
 * template 25): the item form's File, Save As Template stores the form's values as a template
 * named in its dialog; a new item takes them through the form's Choose Template.
 */
class AppTemplateTest {

    @Test
    void anItemSavedAsTemplateFillsANewItem() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
        // Two windows: the template's source item, and the new item filled from the template.
        final IAppDataWindow[] dw = new IAppDataWindow[2];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                dw[0] = AppUIManager.createDataWindow(item);
                assertTrue(dw[0].openNew());
                AppDataFormTest.enter(dw[0], AppDataFormTest.NAME, "template source");
                AppDataFormTest.enter(dw[0], AppDataFormTest.DESCRIPTION, "made from a template");
                AppDataFormTest.enter(dw[0], AppDataFormTest.QUANTITY, new Double(7));
            }
        });
        AppCommandBarTest.click(AppCommandBarTest.shown("File"), true);
        AppCommandBarTest.click(AppCommandBarTest.shown("FileSaveAsTemplate"), false);
        final AppSaveAsTemplateDialog save = (AppSaveAsTemplateDialog) TestAdministratorConsole.waitForForm(AppSaveAsTemplateDialog.class);
        // once active, the dialog proposes the item's name; the user types another
        final AppEditField name = (AppEditField) TestAdministratorConsole.field(save, "oName");
        // Polls for up to 100 × 100 ms = 10 s until the dialog has proposed the item's name, so
        // that the name set next follows the proposal.
        for (int n = 0; n < 100 && !"template source".equals(name.getValue()); n++)
            Thread.sleep(100);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                name.setValue("seven of them");
                save.getButtonOK().performClick();
            }
        });
        AppTemplateInfo template = null;
        // Polls for up to 10 s for a template with this name and three values: the name,
        // description and quantity entered above.
        for (int n = 0; n < 100 && template == null; n++, Thread.sleep(100)) {
            AppTemplateInfo[] templates = AppTemplates.getTemplates();
            for (int i = 0; i < templates.length; i++)
                if ("seven of them".equals(templates[i].getName()) && templates[i].getValues().length == 3)
                    template = templates[i];
        }
        TestAdministratorConsole.noErrorBox();
        assertNotNull(template, "no template saved");
        final AppOID id = template.getID();

        // The source item is saved and closed before the second form opens a new item.
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                assertTrue(((AppDataForm) dw[0]).save());
                ((AppDataForm) dw[0]).close();
                dw[1] = AppUIManager.createDataWindow(item);
                assertTrue(dw[1].openNew());
            }
        });
        // the tool is captioned by its label (222549)
        String caption = AppUIManager.getLabelText(222549L, "...");
        // Waits up to 5 s for the tool to show on the bar.
        for (int n = 0; n < 50 && AppCommandBarTest.shown(caption) == null; n++)
            Thread.sleep(100);
        AppCommandBarTest.click(AppCommandBarTest.shown(caption), false);
        final AppChooseTemplateDialog choose = (AppChooseTemplateDialog) TestAdministratorConsole.waitForForm(AppChooseTemplateDialog.class);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                choose.setSelectedID(id);
                assertEquals(id, choose.getSelectedID());
                choose.getButtonOK().performClick();
            }
        });
        // Attribute 25 holds the item's template. It is set once the chosen template has been
        // applied, and the test polls for it for up to 10 s.
        for (int n = 0; n < 100 && dw[1].getEntity().getSubOID(25L) == null; n++)
            Thread.sleep(100);
        TestAdministratorConsole.noErrorBox();
        final AppOID[] saved = new AppOID[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                assertEquals("made from a template", AppDataFormTest.shown(dw[1], AppDataFormTest.DESCRIPTION));
                assertEquals(new Double(7), AppDataFormTest.shown(dw[1], AppDataFormTest.QUANTITY));
                AppDataFormTest.enter(dw[1], AppDataFormTest.NAME, "from the template");
                assertTrue(((AppDataForm) dw[1]).save());
                saved[0] = dw[1].getEntity().getID();
                ((AppDataForm) dw[1]).close();
                IAppDataWindow again = AppUIManager.createDataWindow(item);
                assertTrue(again.open(saved[0], false));
                assertEquals("made from a template", AppDataFormTest.shown(again, AppDataFormTest.DESCRIPTION));
                // The saved item keeps its reference to the template it was made from.
                assertEquals(id, again.getEntity().getSubOID(25L));
                ((AppDataForm) again).close();
            }
        });
    }

    /**
     * The console's bar: New of the items (tagged with their entity as a view of them does)
     * offers their templates; the template chosen fills the new item. File, Choose Form opens the
     * form chosen for a new item. The commands ask the console for its active control and its forms
     * for its bar, so the console object is there with its bar (its constructor logs on).
     */
    @Test
    void theConsolesNewOffersTheTemplatesAndChooseFormTheForms() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
        final Form window = new Form();
        // The commands reach the console through AppConsole's static self.
        Field self = AppConsole.class.getDeclaredField("self");
        self.setAccessible(true);
        // Unsafe.allocateInstance makes an AppConsole without running its constructor, so there is
        // no logon and no console window; only the fields set here are filled.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        final Object console = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, AppConsole.class);
        // Restored to null in finally.
        self.set(null, console);
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    // the role may use the scripts' template of the items, as its item access form gives it
                    AppUIManager.getSession().getRoleInfo().getUIAccess().setTemplateAccess(new AppOID(5000401L));
                    AppCommandBar bar = new AppCommandBar(window, "Console");
                    // The bar goes into the console's commandbar field, from which the commands
                    // take it.
                    Field commandbar = AppConsole.class.getDeclaredField("commandbar");
                    commandbar.setAccessible(true);
                    commandbar.set(console, bar);
                    // Tags the bar's New with the items' entity, as a view of them does.
                    AppConsole.enableNewOpenDelete(bar, item, null);
                    window.setSize(600, 400);
                    window.show();
                }
            });
            AppCommandBarTest.click(AppCommandBarTest.shown("NewEntity"), false);
            final AppChooseTemplateDialog choose = (AppChooseTemplateDialog) TestAdministratorConsole.waitForForm(AppChooseTemplateDialog.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // the scripts' template of the items
                    choose.setSelectedID(new AppOID(5000401L));
                    choose.getButtonOK().performClick();
                }
            });
            AppDataForm form = (AppDataForm) TestAdministratorConsole.waitForForm(AppDataForm.class);
            TestAdministratorConsole.noErrorBox();
            assertTrue(form.getEntity().isNew());
            assertEquals(new AppOID(5000401L), form.getEntity().getSubOID(25L));
            // The template filled the new form, so closing asks whether to save, and No is
            // pressed.
            close(form, true);

            AppCommandBarTest.click(AppCommandBarTest.shown("File"), true);
            AppCommandBarTest.click(AppCommandBarTest.shown("FileChooseForm"), false);
            final AppChooseFormDialog forms = (AppChooseFormDialog) TestAdministratorConsole.waitForForm(AppChooseFormDialog.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    forms.setEntityInfo(item, true);
                    ListView list = (ListView) TestAdministratorConsole.field(forms, "oItems");
                    // Form 100 is the one form offered for the items.
                    assertEquals(1, list.getItemCount());
                    list.getItem(0).setSelected(true);
                    assertEquals(new AppOID(100L), forms.getSelectedFormInfo().getID());
                    forms.getButtonOK().performClick();
                }
            });
            form = (AppDataForm) TestAdministratorConsole.waitForForm(AppDataForm.class);
            TestAdministratorConsole.noErrorBox();
            assertTrue(form.getEntity().isNew());
            assertEquals(new AppOID(100L), form.getFormInfo().getID());
            // Nothing was entered on this form, so no question is answered on close.
            close(form, false);
        } finally {
            // Cleared so that nothing after this test reaches the half-built console.
            self.set(null, null);
            TestAdministratorConsole.close(window);
        }
    }

    /**
     * Closes the form as its File, Close does, not saving the new item (a form disposed would be
     * used again).
     */
    private static void close(final AppDataForm form, boolean changed) throws Exception {
        // Queued to run later, because close may show the save question, which is answered from
        // this thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                form.close();
            }
        });
        // Answering No leaves the new item unsaved.
        if (changed)
            TestAdministratorConsole.pressMessageBox("oNoButton");
        TestAdministratorConsole.noErrorBox();
    }
}
