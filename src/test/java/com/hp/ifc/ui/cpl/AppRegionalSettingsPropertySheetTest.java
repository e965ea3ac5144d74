package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.CheckedListBox;
import java.awt.Robot;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The regional settings sheet of the system panel reads its values from the repository and
 * saves a change (the sign of the primary currency), which the sheet opened again shows.
 */
class AppRegionalSettingsPropertySheetTest {

    @Test
    void aChangedSettingIsSavedAndShownOnReopening() throws Exception {
        TestLogon.start();
        // The sign of the primary currency sits on the CurrencyPage.
        TestAdministratorConsole.saveAndShowAgain(AppRegionalSettingsPropertySheet.class, "CurrencyPage", "ePCSignName", "H5$");
    }

    /** An additional time zone ticked and saved, then unticked and saved in the same sheet, shows unticked on reopening. */
    @Test
    void aSecondChangeOfAnAdditionalTimeZoneIsSavedToo() throws Exception {
        AppSession session = TestLogon.start();
        // A zone of the test's own is made and saved first, so the sheet lists an id that no other
        // setting has ticked.
        IAppEntity zone = session.getEntityHome(2690908176L).openNew(new AppAttributeSelection(2690908179L), false);
        zone.setValue(new AppOID(2690908179L), "H5Z", false);
        zone.saveEdit();
        final long id = zone.getID().longValue();
        // the sheet takes a tick only from a click in the check boxes' column
        new Robot().mouseMove(5, 5);
        final int[] shown = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppRegionalSettingsPropertySheet sheet = new AppRegionalSettingsPropertySheet();
                CheckedListBox zones = zones(sheet);
                // The same sheet is ticked and saved, then unticked and saved. Only the second
                // save decides what a new sheet shows.
                zones.setItemCheck(index(zones, id), true);
                sheet.save();
                zones.setItemCheck(index(zones, id), false);
                sheet.save();
                sheet.dispose();
                // A new sheet reads the zones again, so the check below sees what was saved.
                sheet = new AppRegionalSettingsPropertySheet();
                zones = zones(sheet);
                shown[0] = zones.getItemCheck(index(zones, id));
                sheet.dispose();
            }
        });
        // getItemCheck gives 0 for an unticked item.
        assertEquals(0, shown[0], "the time zone is still an additional one");
    }

    /**
     * Reflection's checked exceptions are wrapped, so the event-thread runnable can call this.
     */
    private static CheckedListBox zones(AppRegionalSettingsPropertySheet sheet) {
        try {
            return (CheckedListBox) TestAdministratorConsole.field(TestAdministratorConsole.page(sheet, "TimeZonesPage"), "clBox");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The zone is looked up by id each time, because every new sheet builds its own list.
     */
    private static int index(CheckedListBox zones, long id) {
        for (int i = 0; i < zones.getItemCount(); i++) {
            if (((AppRegionalSettingsPropertySheet.TimeZonesPage.TimeZone) zones.getItem(i)).id == id)
                return i;
        }
        // Fails here rather than hand back -1 for setItemCheck or getItemCheck to take.
        throw new AssertionError("the time zone " + id + " is not listed");
    }
}
