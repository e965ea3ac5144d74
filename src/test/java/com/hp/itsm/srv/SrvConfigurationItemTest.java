package com.hp.itsm.srv;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.bus.ps.IAppServerEntity;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.srv.ps.ISrvConfigurationItem;
import com.hp.itsm.srv.ps.PSrvConfigurationItem;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Configuration items generated on two levels by the console's session, as a client saves them
 * with generation parameters over ITP: two items and their relation are saved, then copied with
 * new ids, numbered search codes and the reverse relation; the report of the generation is
 * fetched from the configuration item service.
 */
class SrvConfigurationItemTest
{
    static final long CI = 796000260L;
    static final long SEARCH_CODE = 796000274L;
    static final long RELATION = 1137770499L;
    static final long RELATION_CI = 1137770502L;
    static final long RELATION_OTHER = 1137770506L;
    static final long RELATION_TYPE = 1137770515L;

    @Test
    void twoLevelsOfItemsAreGeneratedWithTheirReport() throws Exception
    {
        AppSession session = TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        // partOf is the reverse of contains; generated copies of a relation use partOf for the
        // reverse direction.
        AppOID contains = create(system, 1137770510L, new long[] {6610030L}, new Object[] {"contains"});
        AppOID partOf = create(system, 1137770510L, new long[] {6610030L, 154013L}, new Object[] {"is part of", contains});
        // The ids are made on the client, so the relation in the same batch can refer to both
        // items before either is stored.
        AppOID pc = AppOIDFactory.create();
        AppOID monitor = AppOIDFactory.create();
        // The items come before the relation that refers to them.
        AppQuery[] queries = {insert(CI, new long[] {21L, SEARCH_CODE}, new Object[] {pc, "pc"}),
            insert(CI, new long[] {21L, SEARCH_CODE}, new Object[] {monitor, "monitor"}),
            insert(RELATION, new long[] {21L, RELATION_CI, RELATION_OTHER, RELATION_TYPE},
                new Object[] {AppOIDFactory.create(), pc, monitor, contains})};
        // two levels, three digits numbered after the original search code in upper case, with
        // prefix WS-, no duplicates
        Object[] params = {new Integer(2), new Integer(3), "WS-", "", Boolean.TRUE, Boolean.TRUE};
        String server = "localhost:" + TestAppServer.getItpPort();
        ((IAppServerEntity) AppORB.proxyOf(IAppServerEntity.class, server)).save(session.getID(), CI, params, queries);

        // 2 items on 2 levels give 4 codes, e.g. "pc" gives WS-PC001 and WS-PC002; no code "pc" or
        // "monitor" is left.
        assertEquals("[WS-MONITOR001, WS-MONITOR002, WS-PC001, WS-PC002]", searchCodes().toString());
        // the copy of the relation on the second level has its reverse: from the monitor to the pc
        AppAttributeSelection sel = new AppAttributeSelection(RELATION_TYPE);
        IAppEntitySet relations = system.getEntityHome(RELATION).find(sel, new AppWhere(RELATION_TYPE, partOf));
        assertEquals(1, relations.getEntityCount());
        // Three relations are stored in all, one of them of type partOf.
        assertEquals(3, system.getEntityHome(RELATION).count(new AppWhere()));

        ISrvConfigurationItem items = (ISrvConfigurationItem) AppORB.proxyOf(ISrvConfigurationItem.class, server);
        assertTrue(items instanceof PSrvConfigurationItem);
        // The report is fetched by the session id and read as UTF-8; indexOf > 0 requires each
        // code to appear after the first character.
        String report = new String(items.getGenerateCIReport(new Integer(session.getID())), "UTF-8");
        assertTrue(report.indexOf("WS-PC002") > 0 && report.indexOf("WS-MONITOR001") > 0, report);
    }

    private static AppQuery insert(long entity, long[] attributes, Object[] values)
    {
        AppAttributeValues v = new AppAttributeValues();
        for (int i = 0; i < attributes.length; i++)
            v.setValue(attributes[i], values[i]);
        AppQuery q = new AppQuery();
        q.setInsertQuery(new AppOID(entity), v);
        return q;
    }

    /** The search codes of the stored items, sorted. */
    private static Vector searchCodes()
    {
        IAppEntitySet items = AppWorkflowManager.getSystemSession().getEntityHome(CI).find(new AppAttributeSelection(SEARCH_CODE), new AppWhere());
        AppOID[] ids = items.getIdList();
        Vector codes = new Vector();
        for (int i = 0; i < ids.length; i++)
            codes.addElement(items.getAttributeValue(ids[i], SEARCH_CODE));
        // Sorted as strings so the order of storage does not matter.
        java.util.Collections.sort(codes);
        return codes;
    }
}
