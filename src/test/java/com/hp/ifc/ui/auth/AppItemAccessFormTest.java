package com.hp.ifc.ui.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import java.util.Arrays;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * A role's view access: the item access form of role 3's access to the items, opened from the
 * role's entity access as the role form does, removes the card view (140) from the role's views
 * of the items; the role saved and read again has lost that access (114) and kept the table
 * view's (113). Its template access: the form's "add existing" gives the role the template of
 * the items (5000401), which the role saved and read again holds.
 */
class AppItemAccessFormTest {

    @Test
    void aRemovedViewAccessIsSavedAndReadBack() throws Exception {
        TestLogon.start();
        final IAppEntity role = AppUIManager.getSession().getEntityHome(202L).open(new AppOID(3L), roleSelection());
        role.beginEdit();
        final IAppEntity access = ((IAppEntitySet) role.getValue(2025L)).open(new AppOID(111L));
        final IAppDataWindow[] window = new IAppDataWindow[1];
        IAppEntity again = closeAndSave(new Runnable() {
            public void run() {
                window[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(224L)));
                window[0].open(access, false);
                AppViewAccessField views = (AppViewAccessField) find((Control) window[0], AppViewAccessField.class);
                assertNotNull(views, "no view access field");
                ListItem[] rows = ((ListView) views.oField).getItems();
                assertEquals(3, rows.length, "role 3 has three views of the items");
                for (int i = 0; i < rows.length; i++)
                    rows[i].setSelected("140".equals(rows[i].getSubItem(3)));
                views.enableButtons();
                views.bDelete.performClick();
            }
        }, window, new Throwable[1], role);
        List viewAccess = Arrays.asList(((IAppEntitySet) again.getValue(2848784405L)).getIdList());
        assertFalse(viewAccess.contains(new AppOID(114L)), "the card view's access is still there");
        assertTrue(viewAccess.contains(new AppOID(113L)), "the table view's access is gone");
    }

    @Test
    void aTemplateAccessIsSavedAndReadBack() throws Exception {
        TestLogon.start();
        final IAppEntity role = AppUIManager.getSession().getEntityHome(202L).open(new AppOID(3L), roleSelection());
        role.beginEdit();
        final IAppEntity access = ((IAppEntitySet) role.getValue(2025L)).open(new AppOID(111L));
        final IAppDataWindow[] window = new IAppDataWindow[1];
        final AppTemplateAccessField[] templates = new AppTemplateAccessField[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(224L)));
                window[0].open(access, false);
                templates[0] = (AppTemplateAccessField) find((Control) window[0], AppTemplateAccessField.class);
            }
        });
        assertNotNull(templates[0], "no template access field");
        final boolean[] added = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                templates[0].bAddExisting.performClick();
                added[0] = true;
            }
        });
        final AddDialog add = (AddDialog) TestAdministratorConsole.waitForForm(AddDialog.class);
        final Throwable[] failed = new Throwable[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              try {
                CheckedListBox box = (CheckedListBox) TestAdministratorConsole.field(add, "clBox");
                assertEquals(1, box.getItems().length, "the template of the items is offered");
                box.setItemChecked(0, true);
                box.setSelectedIndex(0);
                ((Button) TestAdministratorConsole.field(add, "oOKButton")).performClick();
              } catch (Throwable t) {
                failed[0] = t;
              }
            }
        });
        TestAdministratorConsole.waitWithoutErrorBox(added, 30000, "the form is busy");
        IAppEntity again = closeAndSave(new Runnable() {
            public void run() {
                ListItem[] rows = ((ListView) templates[0].oField).getItems();
                assertEquals(1, rows.length, "the template is listed");
                assertEquals("5000401", rows[0].getSubItem(3));
            }
        }, window, failed, role);
        IAppEntitySet templateAccess = (IAppEntitySet) again.getValue(2858156070L);
        assertEquals(1, templateAccess.getIdList().length, "one template access");
        assertEquals(new AppOID(5000401L), templateAccess.open(templateAccess.getIdList()[0]).getSubOID(2858156061L));
    }

    /** The role with its access lists, as AppRoleForm selects it. */
    private static AppAttributeSelection roleSelection() {
        AppAttributeSelection entities = new AppAttributeSelection();
        entities.putValue(21L);
        entities.putValue(2242L);
        entities.putValue(2243L);
        AppAttributeSelection selection = new AppAttributeSelection();
        selection.putValue(21L);
        selection.putValue(2025L, entities);
        selection.putValue(2845376638L, AppFormAccessField.getAttributeSelection());
        selection.putValue(2858156070L, AppTemplateAccessField.getAttributeSelection());
        selection.putValue(2858090501L, AppActionAccessField.getAttributeSelection());
        selection.putValue(2848784405L, AppViewAccessField.getAttributeSelection());
        return selection;
    }

    /**
     * Runs the step on the event thread and closes the form; waits for it, fails with what the
     * step (or one before it, in failed) threw, saves the role and gives it read again.
     */
    private static IAppEntity closeAndSave(final Runnable step, final IAppDataWindow[] window, final Throwable[] failed, IAppEntity role) throws Exception {
        final boolean[] done = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              try {
                step.run();
                ((Form) window[0]).close();
              } catch (Throwable t) {
                failed[0] = t;
              }
              done[0] = true;
            }
        });
        TestAdministratorConsole.waitWithoutErrorBox(done, 30000, "the form is busy");
        if (failed[0] != null)
            throw new AssertionError(failed[0]);
        role.saveEdit();

        return AppUIManager.getSession().getEntityHome(202L).open(new AppOID(3L), roleSelection());
    }

    private static Control find(Control c, Class type) {
        if (type.isInstance(c))
            return c;
        Control[] children = c.getControls();
        for (int i = 0; children != null && i < children.length; i++) {
            Control found = find(children[i], type);
            if (found != null)
                return found;
        }
        return null;
    }
}
