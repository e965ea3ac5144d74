package com.hp.itsm.po.cl;

import static com.hp.ifc.bus.TestAppServer.create;
import static com.hp.ifc.ui.AppDataFormTest.enter;
import static com.hp.ifc.ui.AppDataFormTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import org.junit.jupiter.api.Test;

/**
 * A person of an account made in the person form: the e-mail is kept in lower case as well, the
 * search code in upper case, a birth date in the future is refused; the person home finds the
 * person of the account, and leaves out the deleted persons.
 */
class WFPersonTest
{
    static final long PERSON = 555155484L;
    static final long NAME = 735969299L;
    static final long ACCOUNT = 642973697L;
    static final long EMAIL = 757989457L;
    static final long EMAIL_LOWER = 3170369542L;
    static final long SEARCH_CODE = 757989495L;
    static final long BIRTH = 70252L;
    static final long DELETED = 385023L;

    @Test
    void thePersonOfTheAccountIsReadThroughItsHome() throws Exception
    {
        final AppSession session = TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        final AppOID account = create(system, 281481481158663L, new long[] {2012L}, new Object[] {"ann"});
        final AppOID[] id = new AppOID[1];
        Dialogs dialogs = new Dialogs();
        try {
            onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(PERSON)));
                    assertTrue(dw.openNew());
                    enter(dw, NAME, "Ann Smith");
                    enter(dw, EMAIL, "Ann.Smith@Example.COM");
                    enter(dw, SEARCH_CODE, "smith");
                    AppCalendar date = new AppCalendar();
                    date.addDays(1);
                    final IAppDataWindow form = dw;
                    final Double tomorrow = new Double(date.toDouble());
                    AppException e = assertThrows(AppException.class, new org.junit.jupiter.api.function.Executable() {
                        public void execute() {
                            enter(form, BIRTH, tomorrow);
                        }
                    });
                    assertEquals(281484411797506L, e.getId());
                    enter(dw, BIRTH, new Double(new AppCalendar(1970, 1, 1, 0, 0, 0).toDouble()));
                    dw.getEntity().setValue(ACCOUNT, account);
                    assertTrue(((AppDataForm) dw).save());
                    id[0] = dw.getEntity().getID();
                    ((AppDataForm) dw).close();
                }
            });
            assertEquals(0, dialogs.texts.size(), String.valueOf(dialogs.texts));
        } finally {
            dialogs.end();
        }
        AppAttributeSelection sel = new AppAttributeSelection(EMAIL_LOWER);
        sel.putValue(SEARCH_CODE);
        sel.putValue(BIRTH);
        com.hp.ifc.wf.IAppEntitySet set = system.getEntityHome(PERSON).find(sel, new AppWhere(21L, id[0]));
        assertEquals("ann.smith@example.com", set.getAttributeValue(id[0], EMAIL_LOWER));
        assertEquals("SMITH", set.getAttributeValue(id[0], SEARCH_CODE));

        assertEquals(id[0], WFPersonHome.getPersonIDfromAccount(session, account));
        AppOID deleted = create(system, PERSON, new long[] {NAME, DELETED}, new Object[] {"gone", Boolean.TRUE});
        assertEquals(0, system.getEntityHome(PERSON).count(new AppWhere(21L, deleted)));
        assertEquals(1, system.getEntityHome(PERSON).count(new AppWhere(21L, deleted), false));
    }

    /** The person of an account is found once it is made, also after a search before found none. */
    @Test
    void aPersonMadeAfterASearchForItsAccountIsFound() throws Exception
    {
        AppSession session = TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        AppOID account = create(system, 281481481158663L, new long[] {2012L}, new Object[] {"bob"});
        assertNull(WFPersonHome.getPersonIDfromAccount(session, account));
        AppOID person = create(system, PERSON, new long[] {NAME, ACCOUNT}, new Object[] {"Bob Jones", account});
        assertEquals(person, WFPersonHome.getPersonIDfromAccount(session, account));
    }

    /**
     * A person may be given its own account again, by the account's name (with the name as the
     * accounts' search attribute) or by its id; another person may take it by neither.
     */
    @Test
    void aPersonKeepsItsAccountAndAnotherMayNotTakeIt() throws Exception
    {
        TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        AppEntityInfo accounts = AppObjectModel.getEntityInfo(new AppOID(201L));
        AppOID search = accounts.getSearchAttributeID();
        accounts.setSearchAttributeID(new AppOID(2012L));
        try {
            final AppOID account = create(system, 281481481158663L, new long[] {2012L}, new Object[] {"cid"});
            AppOID person = create(system, PERSON, new long[] {NAME, ACCOUNT}, new Object[] {"Cid Kay", account});
            IAppEntity same = system.getEntityHome(PERSON).open(person, new AppAttributeSelection(ACCOUNT));
            same.setValue(ACCOUNT, "cid");
            same.setValue(ACCOUNT, account);
            final IAppEntity other = system.getEntityHome(PERSON).openNew(new AppAttributeSelection(ACCOUNT));
            final Object[] value = {"cid", account};
            for (int i = 0; i < value.length; i++) {
                final Object v = value[i];
                AppException e = assertThrows(AppException.class, new org.junit.jupiter.api.function.Executable() {
                    public void execute() {
                        other.setValue(ACCOUNT, v);
                    }
                });
                assertEquals(71368L, e.getId());
            }
        } finally {
            accounts.setSearchAttributeID(search);
        }
    }

    /** The search code of a person is emptied when the field is cleared. */
    @Test
    void theSearchCodeOfAPersonCanBeCleared() throws Exception
    {
        TestLogon.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        AppOID person = create(system, PERSON, new long[] {NAME, SEARCH_CODE}, new Object[] {"Dee Lane", "lane"});
        IAppEntity e = system.getEntityHome(PERSON).open(person, new AppAttributeSelection(SEARCH_CODE));
        e.beginEdit();
        e.setValue(SEARCH_CODE, null);
        e.saveEdit();
        assertNull(system.getEntityHome(PERSON).find(new AppAttributeSelection(SEARCH_CODE), new AppWhere(21L, person))
            .getAttributeValue(person, SEARCH_CODE));
    }
}
