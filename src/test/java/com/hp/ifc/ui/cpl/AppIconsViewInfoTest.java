package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.Event;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The icons dialog that the console's icons view opens for an entity: the icon of the items
 * changed and confirmed with OK is stored, and the dialog opened again shows it.
 */
class AppIconsViewInfoTest {

    private static final AppOID ITEM = new AppOID(5000100L);
    private static final AppOID ICON = new AppOID(281478647382017L);

    @Test
    void anIconChangedIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        final AppIconsViewInfo.ItemTableView.IconsForm form = open();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                IAppDataField icon = form.getDataField(ICON);
                icon.setValue("items");
                ((AppAbstractDataField) icon).onValueChanged(Event.EMPTY);
            }
        });
        final com.ms.wfc.ui.Button ok = (com.ms.wfc.ui.Button) TestAdministratorConsole.field(form, "oOKButton");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ok.performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // the entity's row, read again from the repository
        assertEquals("items", com.hp.ifc.ui.AppUIManager.getSession().getEntityHome(102L)
            .open(ITEM, new AppAttributeSelection(ICON)).getValue(ICON));
        final AppIconsViewInfo.ItemTableView.IconsForm again = open();
        final Object[] shown = new Object[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                shown[0] = again.getDataField(ICON).getValue();
                again.close();
            }
        });
        assertEquals("items", shown[0]);
    }

    /** Opens the icons dialog of the items as the view's openItems does. */
    private static AppIconsViewInfo.ItemTableView.IconsForm open() throws Exception {
        final AppIconsViewInfo.ItemTableView.IconsForm[] form = new AppIconsViewInfo.ItemTableView.IconsForm[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                form[0] = new AppIconsViewInfo.ItemTableView.IconsForm();
                form[0].setOnlyTransferChangesWhenSave(false);
                form[0].open(ITEM, false);
            }
        });
        return form[0];
    }
}
