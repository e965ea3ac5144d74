package com.hp.itsm.slm.cl;

import static com.hp.ifc.ui.AppDataFormTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.fld.AppAbstractEntitySetRefField;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import org.junit.jupiter.api.Test;

/**
 * Services made in the service form of the console: a management service and an underpinning
 * service that underpins it, the relation added in the underpinning service's field and saved
 * with the form; the relation's rules refuse a functional service on the other end, and the
 * underpinning service takes one SLA only.
 */
class WFServiceTest
{
    static final long SERVICE = 281478419251378L;
    static final long NAME = 281478419251383L;
    static final long TYPE = 281484135235657L;
    static final long UNDERPINS = 281484158894392L;
    static final long UNDERPINNING_RELATION = 6600002L;
    static final long FROM = 281484155814215L;
    static final long TO = 281484155814222L;
    static final long SLAS = 6610002L;

    @Test
    void anUnderpinningServiceUnderpinsAManagementService() throws Exception
    {
        TestLogon.start();
        // Fails if any message is shown, so the refused relation must surface as an exception, not
        // a dialog.
        Dialogs.noneShownBy(new AppDataFormTest.Step() {
            public void run() throws Exception {
                steps();
            }
        });
    }

    private static void steps() throws Exception
    {
        // The three services differ only in their type; newService is also used by
        // WFServiceLevelAgreementTest.
        final AppOID management = newService(281484180390192L);
        final AppOID underpinning = newService(281484180390194L);
        final AppOID functional = newService(281484180390190L);
        onEdt(new AppDataFormTest.Step() {
            public void run() {
                IAppDataWindow dw = open(underpinning);
                IAppEntitySet relations = ((AppAbstractEntitySetRefField) dw.getDataField(new AppOID(UNDERPINS))).getEntitySet();
                // A new row in the form's relation set; setting TO to the functional service
                // throws at once, before any save.
                final IAppEntity refused = relations.addNew(relations.getAttributeSelection());
                // an underpinning service underpins management services only
                AppException e = assertThrows(AppException.class, new org.junit.jupiter.api.function.Executable() {
                    public void execute() {
                        refused.setValue(TO, functional);
                    }
                });
                assertEquals(281484575506767L, e.getId());
                // The refused row is cancelled so that only the relation to the management service
                // is saved.
                refused.cancelEdit();
                IAppEntity relation = relations.addNew(relations.getAttributeSelection());
                relation.setValue(TO, management);
                // The row's changes go to the form first, so the form's save writes the relation.
                relation.transferChanges();
                assertTrue(((AppDataForm) dw).save());
                ((AppDataForm) dw).close();
            }
        });
        AppAttributeSelection sel = new AppAttributeSelection(FROM);
        sel.putValue(TO);
        // Read back by FROM: one relation only, to the management service; the refused row was
        // never stored.
        IAppEntitySet stored = AppWorkflowManager.getSystemSession().getEntityHome(UNDERPINNING_RELATION).find(sel,
            new AppWhere(FROM, underpinning));
        assertEquals(1, stored.getEntityCount());
        assertEquals(management, stored.getAttributeValue(stored.getIdList()[0], TO));

        // an underpinning service has one SLA only (WFServiceLevelAgreementSet)
        IAppEntity service = AppWorkflowManager.getSystemSession().getEntityHome(SERVICE).open(underpinning,
            new AppAttributeSelection(SLAS, new AppAttributeSelection(281478432555121L)));
        final IAppEntitySet slas = service.getValueAsSet(SLAS);
        // The first SLA is accepted; the second addNew throws 281484575506759 and leaves the count
        // at 1. Nothing here is saved.
        slas.addNew(slas.getAttributeSelection());
        AppException e = assertThrows(AppException.class, new org.junit.jupiter.api.function.Executable() {
            public void execute() {
                slas.addNew(slas.getAttributeSelection());
            }
        });
        assertEquals(281484575506759L, e.getId());
        assertEquals(1, slas.getEntityCount());
    }

    /** A service of the type, made in the service form. */
    static AppOID newService(final long type) throws Exception
    {
        final AppOID[] id = new AppOID[1];
        onEdt(new AppDataFormTest.Step() {
            public void run() {
                IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(SERVICE)));
                assertTrue(dw.openNew());
                // The name includes the type, so each service made by this method has a distinct
                // name.
                AppDataFormTest.enter(dw, NAME, "service of type " + type);
                IAppDataField field = dw.getDataField(new AppOID(TYPE));
                field.setValue(new AppOID(type));
                assertTrue(field.validate());
                assertTrue(((AppDataForm) dw).save());
                id[0] = dw.getEntity().getID();
                ((AppDataForm) dw).close();
            }
        });
        return id[0];
    }

    private static IAppDataWindow open(AppOID service)
    {
        IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(SERVICE)));
        // false is passed as the second argument of open.
        assertTrue(dw.open(service, false));
        return dw;
    }
}
