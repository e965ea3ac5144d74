package com.hp.itsm.srv;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.srv.ps.ISrvSPAccount;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/**
 * The service pages account of a person, as a client asks the server for it over ITP: the person
 * is found by the last name, the check says an account would be made for the e-mail's
 * accepted host name, and the account made is the person's, named after the search code.
 */
class SrvSPAccountTest
{
    static final long PERSON = 555155484L;
    static final long ACCOUNT = 642973697L;
    static final Long STATUS = new Long(10060L);

    @Test
    void theAccountOfAPersonIsMade() throws Exception
    {
        TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        // The stored host name is "example.com", while the person's e-mail host is written
        // "Example.com".
        create(system, 281481769713671L, new long[] {281481769713672L}, new Object[] {"example.com"});
        AppOID person = create(system, PERSON, new long[] {735969299L, 757989457L, 757989495L, 281481087614977L},
            new Object[] {"Ann Smith", "Ann.Smith@Example.com", "smith", "Smith"});
        ISrvSPAccount accounts = (ISrvSPAccount) AppORB.proxyOf(ISrvSPAccount.class, "localhost:" + TestAppServer.getItpPort());

        // Only the last name is given; the other criteria are null.
        Long found = accounts.searchPerson(null, "Smith", null, null);
        assertEquals(person.longValue(), found.longValue());
        // no account yet: one would be made
        Hashtable check = accounts.verifySPAccount(found);
        // Status 0 before the account exists; after it is made, the same check gives 2.
        assertEquals(new Integer(0), check.get(STATUS));

        accounts.createSPAccount(found);
        // The nested selection reads 2012 and 28 of the account.
        AppAttributeSelection name = new AppAttributeSelection(2012L);
        name.putValue(28L);
        AppAttributeSelection sel = new AppAttributeSelection(ACCOUNT, name);
        IAppEntity account = system.getEntityHome(PERSON).open(person, sel).getValueAsEntity(ACCOUNT);
        // Named after the search code "smith", not the last name "Smith".
        assertEquals("smith", account.getValueAsString(2012L));
        assertEquals(new AppOID(281481481158664L), account.getValue(28L));
        // the account is there now: nothing more to make
        assertEquals(new Integer(2), accounts.verifySPAccount(found).get(STATUS));
    }
}
