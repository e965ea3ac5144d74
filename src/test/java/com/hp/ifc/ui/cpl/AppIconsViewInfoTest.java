package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.Event;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The console's icons view: the items chosen in it open the icons dialog; the icon changed and
 * confirmed with OK is stored, and the dialog opened again from the view shows it.
 */
class AppIconsViewInfoTest {

    /**
     * ITEM is the row that is changed. ICON is both the attribute read back from the repository
     * and the key of the form's data field.
     */
    private static final AppOID ITEM = new AppOID(5000100L);
    private static final AppOID ICON = new AppOID(281478647382017L);

    @Test
    void anIconChangedIsSavedAndShownOnReopening() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            final AppIconsViewInfo.ItemTableView view = (AppIconsViewInfo.ItemTableView) TestAdministratorConsole.showView(console, AppIconsViewInfo.class);
            final AppIconsViewInfo.ItemTableView.IconsForm form = open(view);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    IAppDataField icon = form.getDataField(ICON);
                    // The value is set and then raised as a change, so the form treats it as an
                    // edit before OK is clicked.
                    icon.setValue("items");
                    ((AppAbstractDataField) icon).onValueChanged(Event.EMPTY);
                }
            });
            final com.ms.wfc.ui.Button ok = (com.ms.wfc.ui.Button) TestAdministratorConsole.field(form, "oOKButton");
            // invokeLater lets this thread go on to noErrorBox, which can see and close an error
            // box that OK brings up instead of being held by it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ok.performClick();
                }
            });
            // Only after OK's events are done is the row read back, so the assertion below sees
            // the stored value.
            TestAdministratorConsole.noErrorBox();
            // the entity's row, read again from the repository
            assertEquals("items", com.hp.ifc.ui.AppUIManager.getSession().getEntityHome(102L)
                .open(ITEM, new AppAttributeSelection(ICON)).getValue(ICON));
            // The form is opened afresh through the view, so it shows what it reads rather than
            // what the first form kept.
            final AppIconsViewInfo.ItemTableView.IconsForm again = open(view);
            final Object[] shown = new Object[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    shown[0] = again.getDataField(ICON).getValue();
                    again.close();
                }
            });
            assertEquals("items", shown[0]);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /** Chooses the items in the view and opens them, as a double click does. */
    private static AppIconsViewInfo.ItemTableView.IconsForm open(final AppIconsViewInfo.ItemTableView view) throws Exception {
        // Runs on the event thread and waits for it. The selection is asserted before openItems,
        // so a missed row cannot open some other item.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view.moveToID(ITEM);
                assertEquals(ITEM, view.getSelectedID());
                view.openItems(2);
            }
        });
        // Polls for up to 20 seconds for the icons form to show.
        return (AppIconsViewInfo.ItemTableView.IconsForm) TestAdministratorConsole.waitForForm(AppIconsViewInfo.ItemTableView.IconsForm.class);
    }
}
