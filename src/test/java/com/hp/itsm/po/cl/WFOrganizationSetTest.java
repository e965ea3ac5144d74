package com.hp.itsm.po.cl;

import static com.hp.ifc.bus.TestAppServer.create;
import static com.hp.ifc.ui.AppDataFormTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.fld.AppAbstractEntitySetRefField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.srv.ps.ISrvOrganization;
import com.hp.itsm.srv.ps.PSrvOrganization;

import java.util.Collections;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/**
 * The receiving organizations of an SLA, related in the SLA's form as its field relates them:
 * an organization is taken, its child organization is refused, since the organization service
 * finds the two related; the service answers the same to a client's call over ITP.
 */
class WFOrganizationSetTest
{
    /**
     * IDs of the object model that this test uses. SLA and ORGANIZATION are entities. RECEIVER is
     * the entity of the receivers' rows, and RECEIVER_SLA and RECEIVER_ORGANIZATION are its
     * attributes.
     */
    static final long SLA = 281478453133419L;
    static final long RECEIVERS = 281478576340993L;
    static final long RECEIVER = 281478574440477L;
    static final long RECEIVER_SLA = 281478574440482L;
    static final long RECEIVER_ORGANIZATION = 281478574440484L;
    static final long ORGANIZATION = 555155488L;
    static final long NAME = 735969287L;
    static final long PARENT = 6610020L;

    @Test
    void aChildOfAReceivingOrganizationIsRefused() throws Exception
    {
        TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        final AppOID parent = create(system, ORGANIZATION, new long[] {NAME}, new Object[] {"parent"});
        // The child points to the parent by PARENT, and that link is what makes the organization
        // service find the two related.
        final AppOID child = create(system, ORGANIZATION, new long[] {NAME, PARENT}, new Object[] {"child", parent});
        AppOID service = create(system, 281478419251378L, new long[] {281484135235657L}, new Object[] {new AppOID(281484180390190L)});
        final AppOID sla = create(system, SLA, new long[] {281478432555121L, 281478510018672L}, new Object[] {"sla", service});
        // The form is made and used only inside onEdt steps, as the other form tests here do.
        onEdt(new AppDataFormTest.Step() {
            public void run() {
                IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(SLA)));
                assertTrue(dw.open(sla, false));
                final IAppEntitySet receivers = ((AppAbstractEntitySetRefField) dw.getDataField(new AppOID(RECEIVERS))).getEntitySet();
                // The refusal under test belongs to this set, so the field must hand out a
                // WFOrganizationSet.
                assertTrue(receivers instanceof WFOrganizationSet);
                // The parent goes in first, so the child is the one refused; the other order would
                // refuse the parent.
                receivers.addEntity(receiver(receivers, parent));
                AppException e = assertThrows(AppException.class, new org.junit.jupiter.api.function.Executable() {
                    public void execute() {
                        receivers.addEntity(receiver(receivers, child));
                    }
                });
                // an organization of the related two is named in the message (the first the
                // search of the structure gives back)
                assertEquals(281478273171710L, e.getId());
                assertTrue("child".equals(e.getParam1()) || "parent".equals(e.getParam1()), String.valueOf(e.getParam1()));
                // The form still saves after the refusal, and the refused child is not among the
                // stored rows.
                assertTrue(((AppDataForm) dw).save());
                ((AppDataForm) dw).close();
            }
        });
        // The rows are read back through the system session, so this checks what was stored and
        // not what the form holds.
        IAppEntitySet stored = system.getEntityHome(RECEIVER).find(new AppAttributeSelection(RECEIVER_ORGANIZATION),
            new AppWhere(RECEIVER_SLA, sla));
        // One row only, because the refused child left nothing behind.
        assertEquals(1, stored.getEntityCount());
        assertEquals(parent, stored.getAttributeValue(stored.getIdList()[0], RECEIVER_ORGANIZATION));

        // the organization service as a client calls it over ITP (PSrvOrganization, SSrvOrganization)
        ISrvOrganization organizations = (ISrvOrganization) AppORB.proxyOf(ISrvOrganization.class,
            "localhost:" + TestAppServer.getItpPort());
        // The proxy must be the client class, so the calls below really go over ITP to the test
        // server.
        assertTrue(organizations instanceof PSrvOrganization);
        // Each given organization maps to the list of the given ones related to it: the parent to
        // [child], the child to [parent].
        Hashtable related = organizations.findParentAndChildOrganizations(new AppOID[] {parent, child});
        assertEquals(Collections.singletonList(child), related.get(parent));
        assertEquals(Collections.singletonList(parent), related.get(child));
    }

    /** A new row of the set's entity pointing to the organization, as the field makes it. */
    private static IAppEntity receiver(IAppEntitySet set, AppOID organization)
    {
        // The row is opened in the UI's session with the set's own attribute selection, so it
        // carries the attributes the set holds.
        IAppEntity row = AppUIManager.getSession().getEntityHome(set.getEntity()).openNew(set.getAttributeSelection());
        row.setValue(RECEIVER_ORGANIZATION, organization);
        return row;
    }
}
