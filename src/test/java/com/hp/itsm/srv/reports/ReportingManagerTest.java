package com.hp.itsm.srv.reports;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.itsm.srv.reports.ps.IReportingManager;

import org.junit.jupiter.api.Test;

/**
 * The reporting manager, as the report settings sheet calls it: the assignment times of a
 * service call are computed from its history lines into the analyzed data.
 */
class ReportingManagerTest
{
    private static final long SERVICECALL = 563019801L;
    private static final long PERSON = 555155484L;
    private static final long ASSIGNED_PERSON = 665649185L;

    @Test
    void theAssignmentTimesAreComputedFromTheHistoryLines() throws Exception
    {
        TestAppServer.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        // History lines are an entity of their own, reached through the service call's
        // history-line attribute.
        AppAttributeInfo history = AppObjectModel.getAttributeInfo(AppObjectModel.getEntityInfo(SERVICECALL).getHistoryLineAttributeID());
        AppEntityInfo line = history.getEntityToInfo();

        // a call assigned to one person two days ago, to another one a day ago
        AppOID first = create(system, PERSON, new long[0], new Object[0]);
        AppOID second = create(system, PERSON, new long[0], new Object[0]);
        AppCalendar when = new AppCalendar();
        // Two days back, then one day on: the registrations lie one day apart, the 1.0 checked at
        // the end.
        when.addDays(-2);
        Double firstDate = new Double(when.toDouble());
        when.addDays(1);
        Double secondDate = new Double(when.toDouble());
        // The entity that 555155514 points to takes the registration date in 555024388. Each
        // history line gets its own registration.
        long registration = AppObjectModel.getAttributeInfo(555155514L).getEntityToInfo().getID().longValue();
        AppOID firstRegistration = create(system, registration, new long[] {555024388L}, new Object[] {firstDate});
        AppOID secondRegistration = create(system, registration, new long[] {555024388L}, new Object[] {secondDate});
        AppOID call = create(system, SERVICECALL, new long[] {69338L}, new Object[] {"printer jam"});
        // Values of a line in this order: the parent call, the changed attribute, the value it
        // changed to, the registration.
        long[] lineAttributes = {history.getRelationToParent().longValue(), line.getAttributeByName("Attribute").getID().longValue(),
            line.getAttributeByName("ValueTo").getID().longValue(), 555155514L};
        // Both lines change ASSIGNED_PERSON, first to the first person and then to the second.
        create(system, line.getID().longValue(), lineAttributes, new Object[] {call, new Long(ASSIGNED_PERSON), first, firstRegistration});
        create(system, line.getID().longValue(), lineAttributes, new Object[] {call, new Long(ASSIGNED_PERSON), second, secondRegistration});

        ((IReportingManager) AppORB.proxyOf(IReportingManager.class)).calculateReports(null);

        // The analyzed data entity and its link to the call come from the report settings of the
        // service call entity.
        ReportingSettings.ItemSetting setting = ReportingSettings.getItemSetting(new AppOID(SERVICECALL));
        AppAttributeSelection selection = new AppAttributeSelection();
        selection.putValue(281482637017113L);
        selection.putValue(281482637017120L);
        selection.putValue(281483731140696L);
        AppRecordset rs = system.getEntityHome(setting.getItemTypeAnalyzedData()).load(selection,
            new AppWhere(setting.getParentAttributeIDAnalyzedData(), call), false, false);
        try
        {
            // One analyzed record for the call. Its fields follow the selection order: first
            // person, second person, and 1.0, the one day between the two registrations.
            assertEquals(1, rs.getRecordCount());
            rs.moveFirst();
            assertEquals(first.longValue(), rs.getFields()[0].getLong());
            assertEquals(second.longValue(), rs.getFields()[1].getLong());
            assertEquals(1.0, rs.getFields()[2].getDouble(), 1e-6);
        }
        finally
        {
            // The recordset is released even when a check fails.
            rs.release();
        }
    }
}
