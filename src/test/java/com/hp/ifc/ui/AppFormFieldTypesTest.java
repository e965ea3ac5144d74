package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAggregationField;
import com.hp.ifc.ui.fld.AppCheckedTreeField;
import com.hp.ifc.ui.fld.AppRadioGroupField;
import com.hp.ifc.ui.fld.AppTreeField;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.TreeNode;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The field types of the item form's second page (attributes 6200201 to 6200206 of the scripts,
 * made by their UI classes): the kind's radio group and the place's tree field (item categories,
 * which now have a parent category), the detail's aggregation field (a part kept in the item's
 * row, shown through its own form) and the checked categories' tree of check boxes (a set of
 * links to categories). Each takes a value as the user gives it; the item saved and opened again
 * shows them.
 */
class AppFormFieldTypesTest {

    /**
     * Attribute ids of the scripts; NOTE belongs to the detail's own form, not to the item's, and
     * is reached through the detail's binder.
     */
    static final long KIND = 6200201L;
    static final long PLACE = 6200202L;
    static final long DETAIL = 6200204L;
    static final long NOTE = 6200251L;
    static final long CHECKED = 6200205L;

    @Test
    void theFieldsTakeValuesThatAreSavedAndShownAgain() throws Exception {
        TestLogon.start();
        final IAppDataWindow[] dw = new IAppDataWindow[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                dw[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                assertTrue(dw[0].open(new AppOID(150L), false));
                // the kind: the radio button of category B
                AppRadioGroupField kind = (AppRadioGroupField) dw[0].getDataField(new AppOID(KIND));
                // radio gives null when no button has the text "B", and this line then throws.
                radio(kind, "B").setChecked(true);
                // the detail's note, in the fields of the detail's form
                AppAggregationField detail = (AppAggregationField) dw[0].getDataField(new AppOID(DETAIL));
                IAppDataField note = detail.getDataBinder().getFields(new AppOID(NOTE))[0];
                // The value-changed event follows as the user's typing would raise it.
                note.setValue("in the detail");
                ((AppAbstractDataField) note).onValueChanged(Event.EMPTY);
                // the checked categories: category A checked as the user checks it
                AppCheckedTreeField checked = (AppCheckedTreeField) dw[0].getDataField(new AppOID(CHECKED));
                AppTreeView tree = (AppTreeView) TestAdministratorConsole.field(checked, "tvField");
                TreeNode a = tree.getNodes(new AppOID(160L))[0];
                // userCheck is not public, so reflection reaches it to check node A along the
                // user's path.
                Method userCheck = TreeNode.class.getDeclaredMethod("userCheck", new Class[] {boolean.class});
                userCheck.setAccessible(true);
                userCheck.invoke(a, new Object[] {Boolean.TRUE});
            }
        });
        // the place: chosen in the tree field's quick find
        final AppTreeField place = (AppTreeField) dw[0].getDataField(new AppOID(PLACE));
        // choose queues the click, so this thread goes on to wait for the quick find the click
        // opens.
        choose((Button) TestAdministratorConsole.field(place, "bChoose"));
        final AppQuickFind find = (AppQuickFind) TestAdministratorConsole.waitForForm(AppQuickFind.class);
        // Up to 50 tries of 100 ms for the quick find's viewer to exist.
        for (int i = 0; i < 50 && TestAdministratorConsole.field(find, "oViewer") == null; i++)
            Thread.sleep(100);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                ((IAppChooserViewer) TestAdministratorConsole.field(find, "oViewer")).moveToID(new AppOID(161L));
                find.getButtonOK().performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        assertEquals(new AppOID(161L), place.getValue());

        final AppOID id = new AppOID(150L);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                // Saved and closed, then opened in a new window, so the checks below read the
                // stored item, not the edited one.
                assertTrue(((AppDataForm) dw[0]).save());
                ((AppDataForm) dw[0]).close();
                IAppDataWindow again = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                assertTrue(again.open(id, false));
                IAppEntity item = again.getEntity();
                // Radio button "B" of the kind stores category 161.
                assertEquals(new AppOID(161L), item.getSubOID(KIND));
                assertEquals(new AppOID(161L), item.getSubOID(PLACE));
                assertEquals("in the detail", item.getValueAsEntity(DETAIL).getValue(NOTE));
                // Comparing whole lists also checks there is exactly one link, to category A
                // (160).
                assertEquals(Arrays.asList(new AppOID[] {new AppOID(160L)}), Arrays.asList(linked(item, CHECKED, 6200262L)));
                ((AppDataForm) again).close();
            }
        });
    }

    /** The radio button of the field with that text. */
    private static RadioButton radio(Control c, String text) {
        // Depth first, the control itself before its children; the first match wins, null when
        // none has the text.
        if (c instanceof RadioButton && text.equals(c.getText()))
            return (RadioButton) c;
        Control[] cs = c.getControls();
        // A control's getControls may be null; that branch is then a leaf.
        for (int i = 0; cs != null && i < cs.length; i++) {
            RadioButton r = radio(cs[i], text);
            if (r != null)
                return r;
        }
        return null;
    }

    /** Clicks the button later, as the user's click (it opens a dialog). */
    private static void choose(final Button b) {
        assertNotNull(b);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.performClick();
            }
        });
    }

    /** The objects the links of the set refer to through the attribute. */
    private static AppOID[] linked(IAppEntity item, long set, long reference) {
        IAppEntitySet links = item.getValueAsSet(set);
        AppOID[] ids = links.getIdList();
        // One entry per link, in the order of getIdList; an empty set gives an empty array.
        AppOID[] to = new AppOID[ids.length];
        for (int i = 0; i < ids.length; i++)
            to[i] = links.open(ids[i]).getSubOID(reference);
        return to;
    }
}
