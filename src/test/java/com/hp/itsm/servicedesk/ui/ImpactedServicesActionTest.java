package com.hp.itsm.servicedesk.ui;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBarTest;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import org.junit.jupiter.api.Test;

/**
 * The impacted services of a call and of an incident: their service (payroll) is used by a second
 * service (HR portal), which a third (intranet) uses, and has an SLA with a service level and a
 * receiving organization; the Actions item of the event's form opens the impacted services view,
 * whose grid lists the three services, each with the path from the payroll as its steps.
 */
class ImpactedServicesActionTest {

    /**
     * IDs of the object model: the service entity, its name and its USES set.
     */
    static final long SERVICE = 281478419251378L;
    static final long SERVICE_NAME = 281478419251383L;
    static final long USES = 281484158894399L;
    static final long DEADLINE = 556335111L;

    @Test
    void theActionOfACallAndOfAnIncidentListsTheirImpactedServices() throws Exception {
        AppSession s = TestLogon.start();
        AppOID payroll = create(s, SERVICE, new long[] {SERVICE_NAME}, new Object[] {"payroll"});
        // the HR portal uses the payroll, the intranet uses the HR portal
        AppOID portal = uses(s, "HR portal", payroll);
        uses(s, "intranet", portal);
        // A service level for the SLA.
        AppOID level = create(s, 281478448218157L, new long[] {281478295847233L}, new Object[] {"impact gold"});
        AppOID sla = create(s, 281478453133419L, new long[] {281478432555121L, 281478510018672L, 281478453133424L},
            new Object[] {"payroll SLA", payroll, level});
        AppOID customer = create(s, 555155488L, new long[] {735969287L}, new Object[] {"customer"});
        // The customer is made a receiving organization of the SLA through the same row entity as
        // the receivers in WFOrganizationSetTest.
        create(s, 281478574440477L, new long[] {281478574440482L, 281478574440484L}, new Object[] {sla, customer});
        double deadline = new AppCalendar(2024, 3, 1, 12, 0, 0).toDouble();

        // A call and an incident both name the payroll as their service.
        long[] events = {563019801L, 743309320L};
        for (int i = 0; i < events.length; i++) {
            IAppEntity event = s.getEntityHome(events[i]).openNew(new AppAttributeSelection(556335107L));
            event.beginEdit();
            event.setValue(556335107L, "payroll is down");
            event.setValue(281478535249927L, payroll);
            // the SLA is read-only for the user; the event takes it through its own setter
            event.setValue(281478535249929L, sla, false);
            event.setValue(DEADLINE, new Double(deadline));
            event.saveEdit();
            String[][] rows = impactedServices(events[i], event.getID());
            // the steps on each level are the path from the impacted service
            assertEquals(3, rows.length);
            // Only the payroll row has an SLA, a service level, a deadline and an organization.
            // The deadline reads as AppCalendar's text.
            assertEquals("0 | payroll | payroll | payroll SLA | impact gold | " + new AppCalendar(deadline) + " | customer", String.join(" | ", rows[0]));
            // Empty cells must hold empty text; a null would show here as "null".
            assertEquals("1 | payroll > HR portal | HR portal |  |  |  | ", String.join(" | ", rows[1]));
            assertEquals("2 | payroll > HR portal > intranet | intranet |  |  |  | ", String.join(" | ", rows[2]));
        }
    }

    /** A new service of the name that uses the service. */
    private static AppOID uses(AppSession s, String name, AppOID used) throws Exception {
        AppOID id = create(s, SERVICE, new long[] {SERVICE_NAME}, new Object[] {name});
        // Opened for edit, with the USES set and its used-service attribute selected.
        IAppEntity using = s.getEntityHome(SERVICE).open(id, new AppAttributeSelection(USES, new AppAttributeSelection(281484155814192L)), true);
        using.beginEdit();
        IAppEntitySet uses = using.getValueAsSet(USES);
        IAppEntity relation = uses.addNew(uses.getAttributeSelection());
        relation.setValue(281484155814192L, used);
        // transferChanges carries the new relation into the service's set before the service is
        // saved.
        relation.transferChanges();
        using.saveEdit();
        return id;
    }

    /** The rows (level, steps, service, SLA, service level, deadline, organization) of the view the action opens. */
    private static String[][] impactedServices(final long entity, final AppOID id) throws Exception {
        final IAppDataWindow[] form = new IAppDataWindow[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                form[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(entity)));
                assertTrue(form[0].open(id, false));
            }
        });
        AppCommandBarTest.click(AppCommandBarTest.shown("Actions"), true);
        AppCommandBarTest.click(AppCommandBarTest.shown(AppUIManager.getLabelText(633318697992273L)), true);
        // The view opens as its own form, and the test waits for it.
        UIImpactedServices view = (UIImpactedServices) TestAdministratorConsole.waitForForm(UIImpactedServices.class);
        TestAdministratorConsole.noErrorBox();
        GridEX grid = (GridEX) TestAdministratorConsole.field(view, "gridEX");
        int[] columns = {UIImpactedServices.LEVEL_COLUMN, UIImpactedServices.STEPS_COLUMN, UIImpactedServices.SERVICE_NAME_COLUMN,
            UIImpactedServices.SLA_NAME_COLUMN, UIImpactedServices.SERVICE_LEVEL_COLUMN, UIImpactedServices.DEADLINE_COLUMN,
            UIImpactedServices.RECEIVING_ORG_COLUMN};
        // One row for each grid row. GetRowData counts from 1, hence r + 1.
        String[][] rows = new String[grid.getRowCount()][columns.length];
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < columns.length; c++)
                rows[r][c] = String.valueOf(grid.GetRowData(r + 1).getValue((short) columns[c]));
        // The view and the event's form are both closed before the next event opens its own.
        TestAdministratorConsole.close(view);
        TestAdministratorConsole.close((AppDataForm) form[0]);
        return rows;
    }
}
