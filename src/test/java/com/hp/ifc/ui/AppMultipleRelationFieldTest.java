package com.hp.ifc.ui;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppMultipleRelationField;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.srv.slm.SrvSLAReportMetric;
import com.ms.wfc.ui.Button;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The related items field (AppMultipleRelationField) relates what the user chooses in its find:
 * an item's related items (6200206, link entity 6200270) are saved and shown again, an SLA's
 * receiving organizations (281478576340993) are those its report reads, and an SLA's receiving
 * persons (281478576799753) are shown again and make its service read-only.
 */
class AppMultipleRelationFieldTest {

    /**
     * The SLA entity is used twice in the test: once for the SLA the report reads and once for the
     * SLA with receiving persons.
     */
    static final long SLA = 281478453133419L;
    static final long RECEIVERS = 281478576340993L;
    static final long RECEIVING_PERSONS = 281478576799753L;

    @Test
    void theChosenItemsOrganizationsAndPersonsAreRelated() throws Exception {
        AppSession s = TestLogon.start();
        AppOID item = AppConsoleCommandsTest.item("relating", new Integer(1));
        AppOID[] items = {AppConsoleCommandsTest.item("related one", new Integer(2)),
            AppConsoleCommandsTest.item("related two", new Integer(3))};
        relate(AppDataFormTest.ITEM, item, 6200206L, items);
        // the form opened again shows both in the field
        IAppDataWindow dw = open(AppDataFormTest.ITEM, item);
        // Compared as sets, so the order in which the link set lists the related items is not
        // asserted.
        assertEquals(new HashSet(Arrays.asList(items)), related(dw, 6200206L, 6200272L));
        TestAdministratorConsole.close((AppDataForm) dw);

        // The metric's first value is the SLA, and the report reads the receiving organizations
        // from that SLA.
        AppOID impact = create(s, 555155461L, new long[] {2918711390L}, new Object[] {new Integer(3)});
        AppOID service = create(s, 281478419251378L, new long[] {281484135235657L}, new Object[] {new AppOID(281484180390190L)});
        AppOID sla = create(s, SLA, new long[] {281478432555121L, 281478510018672L}, new Object[] {"receiving", service});
        AppOID metric = create(s, 281478983975472L, new long[] {281478990135399L, 281478983975486L, 281478983975489L},
            new Object[] {sla, impact, impact});
        AppOID[] organizations = {create(s, 555155488L, new long[] {735969287L}, new Object[] {"receiver one"}),
            create(s, 555155488L, new long[] {735969287L}, new Object[] {"receiver two"})};
        relate(SLA, sla, RECEIVERS, organizations);
        // The report returns an array, which is turned into a set so that only membership is
        // compared.
        assertEquals(new HashSet(Arrays.asList(organizations)),
            new HashSet(Arrays.asList(new SrvSLAReportMetric(metric).getReceivingOrganizations())));

        // an SLA's receiving persons: both shown again, and the SLA's service is then read-only
        AppOID own = create(s, SLA, new long[] {281478432555121L, 281478510018672L}, new Object[] {"receiving persons", service});
        AppOID[] persons = {create(s, 555155484L, new long[] {735969299L}, new Object[] {"receiving person one"}),
            create(s, 555155484L, new long[] {735969299L}, new Object[] {"receiving person two"})};
        relate(SLA, own, RECEIVING_PERSONS, persons);
        dw = open(SLA, own);
        assertEquals(new HashSet(Arrays.asList(persons)), related(dw, RECEIVING_PERSONS, 281478576734248L));
        // Checked on a form opened after relate has saved and closed its own form, so this form
        // reads the saved state.
        assertTrue(dw.getDataField(new AppOID(281478510018672L)).getReadonly());
        TestAdministratorConsole.close((AppDataForm) dw);
    }

    /** The other ends (attribute end of the link entity) of the links the form's field shows. */
    private static HashSet related(IAppDataWindow dw, long attribute, long end) {
        // The field's value is the set of link objects, not the related objects; each link's end
        // attribute gives the object at its other end.
        IAppEntitySet links = (IAppEntitySet) dw.getDataField(new AppOID(attribute)).getValue();
        HashSet related = new HashSet();
        // An empty link set gives an empty set, which then fails the comparison with the chosen
        // objects.
        for (int i = 0; i < links.getIdList().length; i++)
            related.add(links.open(links.getIdList()[i]).getSubOID(end));
        return related;
    }

    /**
     * On the object's form, the field's Relate opens the find; Find Now lists, the objects are
     * chosen and OK relates them; the form is saved and closed.
     */
    private static void relate(long entity, AppOID id, long attribute, final AppOID[] chosen) throws Exception {
        final IAppDataWindow dw = open(entity, id);
        AppMultipleRelationField field = (AppMultipleRelationField) dw.getDataField(new AppOID(attribute));
        // The button is taken by its member name bRelate, so this string must match the field's
        // member.
        final Button relate = (Button) TestAdministratorConsole.field(field, "bRelate");
        // clicked later: it shows the find as a dialog
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                relate.performClick();
            }
        });
        final AppAdvancedFind find = (AppAdvancedFind) TestAdministratorConsole.waitForForm(AppAdvancedFind.class);
        // Find Now runs first so that the find lists the objects that are then chosen.
        AppCommandBarTest.findNow(find);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                // Selecting and clicking OK happen in one step on the event thread, so the list
                // cannot change between them.
                find.setSelectedItems(chosen);
                ((Button) TestAdministratorConsole.field(find, "bOk")).performClick();
            }
        });
        TestAdministratorConsole.noErrorBox();
        // The find stays visible when OK did not take a selection, for example when the chosen
        // objects were not among those listed.
        assertFalse(find.getVisible(), "the find found nothing to choose");
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                // Only the save stores the links; without it the reopened form would show none.
                assertTrue(((AppDataForm) dw).save());
                ((AppDataForm) dw).close();
            }
        });
    }

    /** The form of the object, opened. */
    private static IAppDataWindow open(final long entity, final AppOID id) throws Exception {
        // A one-element array carries the window out of the anonymous step, whose captured locals
        // must be final.
        final IAppDataWindow[] dw = new IAppDataWindow[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                dw[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(entity)));
                assertTrue(dw[0].open(id, false));
            }
        });
        return dw[0];
    }
}
