package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppLookupField;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;

import java.awt.event.InputEvent;
import java.util.Arrays;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

/**
 * The item form's category, a lookup field (5600005): its choose button asks the server for the
 * custom quick finds of the attribute (CustomQuickFindHook, over ITP to CustomQuickFindTransfer;
 * none are defined) and opens the quick find, whose choice is the field's value; its menu's quick
 * view shows the category's quick view fields (the name, 5100107).
 */
class AppLookupFieldTest {

    @Test
    void theCategorysQuickFindAndQuickView() throws Exception {
        TestLogon.start();
        final IAppDataWindow[] dw = new IAppDataWindow[1];
        final AppLookupField[] field = new AppLookupField[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                dw[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                assertTrue(dw[0].open(new AppOID(150L), false));
                field[0] = (AppLookupField) dw[0].getDataField(new AppOID(AppDataFormTest.CATEGORY));
                ((Button) TestAdministratorConsole.field(field[0], "bChoose")).performClick();
            }
        });
        // The click ran inside the step; the quick find is waited for once the step has returned.
        final AppQuickFind find = (AppQuickFind) TestAdministratorConsole.waitForForm(AppQuickFind.class);
        // it lists the categories once shown
        for (int i = 0; i < 50 && TestAdministratorConsole.field(find, "oViewer") == null; i++)
            Thread.sleep(100);
        TestAdministratorConsole.noErrorBox();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                IAppChooserViewer viewer = (IAppChooserViewer) TestAdministratorConsole.field(find, "oViewer");
                // Both categories, in id order: no custom quick find narrows the list.
                assertEquals(Arrays.asList(new AppOID[] {new AppOID(160L), new AppOID(161L)}),
                    Arrays.asList(((IAppDataViewer) viewer).getEntitySet().getIdList()));
                viewer.moveToID(new AppOID(161L));
                find.getButtonOK().performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // The choice in the quick find becomes the field's value.
        assertEquals(new AppOID(161L), field[0].getValue());

        // the field's caption opens its menu
        AppExplorerViewTest.click((JComponent) TestAdministratorConsole.field(field[0].getLabel(), "peer"), InputEvent.BUTTON1_DOWN_MASK);
        // Looked up with the same text the menu shows, so the wait finds the quick view entry.
        String quickView = AppUIManager.getCaptionText(1000107L, true);
        for (int i = 0; i < 50 && AppCommandBarTest.shown(quickView) == null; i++)
            Thread.sleep(100);
        AppCommandBarTest.click(AppCommandBarTest.shown(quickView), true);
        final Form balloon = TestAdministratorConsole.waitForForm(AppQuickView.class);
        String[] lines = ((Edit) TestAdministratorConsole.field(balloon, "eText")).getLines();
        // One line: the name attribute's text, then ": B", the name of category 161 just chosen.
        assertEquals(Arrays.asList(new String[] {AppUIManager.getSession().getDictionary().getAttributeText(new AppOID(5100107L)) + ": B"}),
            Arrays.asList(lines));
        TestAdministratorConsole.noErrorBox();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                // The balloon is hidden before the save, which keeps the category change to 161.
                balloon.hide();
                assertTrue(((AppDataForm) dw[0]).save());
                ((AppDataForm) dw[0]).close();
            }
        });
        TestAdministratorConsole.noErrorBox();
    }
}
