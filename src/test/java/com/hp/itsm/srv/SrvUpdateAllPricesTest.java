package com.hp.itsm.srv;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppRegionalSettingsPropertySheet;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.ui.UIUpdateAllPricesDialog;
import com.hp.itsm.srv.ps.ISrvUpdateAllPrices;
import com.hp.itsm.srv.ps.PSrvUpdateAllPrices;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Form;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The prices of the services updated after a change of currency: from the currency page of the
 * regional settings (its update button and the dialog it opens), and by a client's call of the
 * price service over ITP for the prices in the secondary currency.
 */
class SrvUpdateAllPricesTest
{
    static final long SERVICE = 281478419251378L;
    static final long PRICE = 6610050L;
    static final long SECONDARY_PRICE = 6610051L;

    @Test
    void allPricesAreMultiplied() throws Exception
    {
        TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        // cheap has both prices, dear the main price only.
        AppOID cheap = create(system, SERVICE, new long[] {PRICE, SECONDARY_PRICE}, new Object[] {new Double(10), new Double(4)});
        AppOID dear = create(system, SERVICE, new long[] {PRICE}, new Object[] {new Double(25)});

        final AppPropertySheet[] sheet = new AppPropertySheet[1];
        final Button[] update = new Button[1];
        // The sheet is built through invokeAndWait; the page is found by its class's simple name,
        // so renaming CurrencyPage breaks the lookup.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet[0] = new AppRegionalSettingsPropertySheet();
                IAppPropertyPage[] pages = sheet[0].getPages();
                for (int i = 0; i < pages.length; i++) {
                    if (pages[i].getClass().getSimpleName().equals("CurrencyPage"))
                        update[0] = (Button) field(pages[i], "bUpdate");
                }
            }
        });
        // Queued so the test thread is free to wait for the dialog the click opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                update[0].performClick();
            }
        });
        Form dialog = TestAdministratorConsole.waitForForm(UIUpdateAllPricesDialog.class);
        final AppNumberField coefficient = (AppNumberField) TestAdministratorConsole.field(dialog, "nCoefficient");
        final Button ok = (Button) TestAdministratorConsole.field(dialog, "oOKButton");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Coefficient 1.5: 10 becomes 15 and 25 becomes 37.5, while the secondary price 4
                // stays.
                coefficient.setValue(new Double(1.5));
                ok.performClick();
            }
        });
        // Checked before the sheet is closed.
        TestAdministratorConsole.noErrorBox();
        TestAdministratorConsole.close(sheet[0]);
        assertEquals(new Double(15), price(cheap, PRICE));
        assertEquals(new Double(37.5), price(dear, PRICE));
        assertEquals(new Double(4), price(cheap, SECONDARY_PRICE));

        ISrvUpdateAllPrices prices = (ISrvUpdateAllPrices) AppORB.proxyOf(ISrvUpdateAllPrices.class, "localhost:" + TestAppServer.getItpPort());
        assertTrue(prices instanceof PSrvUpdateAllPrices);
        // Factor 0.5 on the secondary currency only: 4 becomes 2, dear's empty price stays null
        // and the main price 15 stays.
        prices.updatePrices(new AppOID(SERVICE), SrvUpdateAllPrices.SECONDARY_CURRENCY, 0.5);
        assertEquals(new Double(2), price(cheap, SECONDARY_PRICE));
        assertEquals(null, price(dear, SECONDARY_PRICE));
        assertEquals(new Double(15), price(cheap, PRICE));
    }

    private static Object price(AppOID service, long attribute)
    {
        IAppEntitySet set = AppWorkflowManager.getSystemSession().getEntityHome(SERVICE).find(new AppAttributeSelection(attribute),
            new AppWhere(21L, service));
        // No count is asserted here; an empty attribute gives null.
        return set.getAttributeValue(service, attribute);
    }

    /**
     * Wraps the checked exception so the call can be made inside Runnable.run.
     */
    private static Object field(Object o, String name)
    {
        try {
            return TestAdministratorConsole.field(o, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
