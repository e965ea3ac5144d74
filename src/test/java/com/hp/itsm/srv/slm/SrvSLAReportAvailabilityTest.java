package com.hp.itsm.srv.slm;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/**
 * The availability report of an SLA metric (calendar hours, per customer) over ten days, calculated
 * on the test database: three service calls of two organizations, one a failure by its impact; the
 * overall result and one result per organization are stored.
 */
class SrvSLAReportAvailabilityTest
{
    @Test
    void theResultsOfTheCallsOfTwoOrganizationsAreStored()
    {
        TestAppServer.start();
        AppSession s = AppWorkflowManager.getSystemSession();
        // Two impacts, 3 and 1. The metric names the high one, so only a call with it counts as a
        // failure.
        AppOID high = create(s, 555155461L, new long[] {2918711390L}, new Object[] {new Integer(3)});
        AppOID low = create(s, 555155461L, new long[] {2918711390L}, new Object[] {new Integer(1)});
        AppOID level = create(s, 281478448218157L, new long[0], new Object[0]);
        AppOID sla = create(s, 281478453133419L, new long[] {281478453133424L}, new Object[] {level});
        // Attribute ids and values pair up by position.
        AppOID metric = create(s, 281478983975472L, new long[] {281478983975467L, 281478990135399L, 281478983975474L,
            281478985613783L, 281478983975486L, 281478983975489L}, new Object[] {"availability", sla, Boolean.TRUE, Boolean.TRUE, high, high});
        AppOID first = create(s, 555155488L, new long[0], new Object[0]);
        AppOID second = create(s, 555155488L, new long[0], new Object[0]);
        // Dates are day numbers, so + 1 is one day and 8 / 24.0 is eight hours.
        double start = new AppCalendar(2024, 1, 1, 0, 0, 0).toDouble();
        // The failure: high impact, registered on day 1 at 08:00 and closed at 20:00. That 12 hour
        // outage is the 0.5 in the 95 %.
        AppOID failure = call(s, first, high, start + 1 + 8 / 24.0, new Double(start + 1 + 20 / 24.0));
        // Low impact, closed a day later, so it is a call but not a failure.
        call(s, first, low, start + 3, new Double(start + 4));
        // Never closed (null). It is the only call of the second organization and no failure.
        call(s, second, low, start + 5, null);

        // Loads the attributes call() sets: the registration with its date, the close date, the
        // organization, and the impact with its value.
        AppAttributeSelection sel = new AppAttributeSelection();
        sel.putValue(555679750L, new AppAttributeSelection(555024388L));
        sel.putValue(556335112L);
        sel.putValue(70378L);
        sel.putValue(281478611337217L, new AppAttributeSelection(2918711390L));
        // The period runs from start to start + 10, ten days.
        new SrvSLAReportAvailability().calculate(new SrvSLAReportMetric(metric), start, start + 10,
            s.getEntityHome(563019801L).find(sel, null), null);

        sel = new AppAttributeSelection();
        long[] figures = {281479084966384L, 281479084966387L, 281479084966380L, 281479084966381L};
        for (int i = 0; i < figures.length; i++)
            sel.putValue(figures[i]);
        sel.putValue(281479084966367L);
        IAppEntitySet results = s.getEntityHome(281479084966362L).find(sel, new AppWhere(281479084966365L, metric));
        Hashtable byOrganization = new Hashtable();
        AppOID[] ids = results.getIdList();
        for (int i = 0; i < ids.length; i++)
        {
            StringBuffer b = new StringBuffer();
            // A null figure is appended as the word null, as the expected strings show.
            for (int j = 0; j < figures.length; j++)
                b.append(results.getAttributeValue(ids[i], figures[j])).append(' ');
            // The negative indications of each result follow its figures.
            IAppEntitySet negative = s.getEntityHome(5800001L).find(new AppAttributeSelection(281479084966406L),
                new AppWhere(5800002L, ids[i]));
            AppOID[] n = negative.getIdList();
            for (int j = 0; j < n.length; j++)
                b.append(negative.getAttributeValue(n[j], 281479084966406L)).append(' ');
            Object organization = results.getAttributeValue(ids[i], 281479084966367L);
            // Hashtable takes no null key, so the result without an organization, the overall one,
            // is stored under "overall".
            byOrganization.put(organization == null ? "overall" : organization, b.toString().trim());
        }
        // calls, failures, availability, MTBF, negative indications. The period is 10 days and the
        // failure's outage 12 hours: 100 * (10 - 0.5) / 10 = 95 %; the second organization has no
        // outage: 100 %. The MTBF counts only the time between two failures, so one failure gives none.
        assertEquals(3, byOrganization.size());
        assertEquals("3 1 95.0 null " + failure, byOrganization.get("overall"));
        assertEquals("2 1 95.0 null " + failure, byOrganization.get(first));
        assertEquals("1 null 100.0 null", byOrganization.get(second));
    }

    /** a service call of the organization, registered at the date */
    private static AppOID call(AppSession s, AppOID organization, AppOID impact, double registered, Double closed)
    {
        // Each call gets a registration of its own holding the date.
        AppOID registration = create(s, 555024385L, new long[] {555024388L}, new Object[] {new Double(registered)});
        return create(s, 563019801L, new long[] {555679750L, 556335112L, 70378L, 281478611337217L},
            new Object[] {registration, closed, organization, impact});
    }
}
