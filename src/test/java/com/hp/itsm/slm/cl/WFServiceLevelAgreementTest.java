package com.hp.itsm.slm.cl;

import static com.hp.ifc.ui.AppDataFormTest.enter;
import static com.hp.ifc.ui.AppDataFormTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;

import org.junit.jupiter.api.Test;

/**
 * An SLA made in the console's forms: its service level (the first is the default, a second of
 * the same name is refused), the SLA of a management service (a second SLA of that service is
 * refused) and its metric, whose options follow the metric type and the incidents included.
 */
class WFServiceLevelAgreementTest
{
    static final long SERVICE_LEVEL = 281478448218157L;
    static final long LEVEL_NAME = 281478295847233L;
    static final long LEVEL_DEFAULT = 281478448218162L;
    static final long SLA = 281478453133419L;
    static final long SLA_NAME = 281478432555121L;
    static final long SLA_SERVICE = 281478510018672L;
    static final long SLA_LEVEL = 281478453133424L;
    static final long METRIC = 281478983975472L;
    static final long METRIC_NAME = 281478983975467L;
    static final long METRIC_SLA = 281478990135399L;
    static final long METRIC_TYPE = 281478983975473L;
    static final long EACH_CUSTOMER = 281478983975474L;
    static final long INCIDENTS = 281478983975483L;

    @Test
    void anSlaGetsItsServiceLevelAndItsMetric() throws Exception
    {
        TestLogon.start();
        Dialogs dialogs = new Dialogs();
        try {
            // gold is the first service level, so it becomes the default, which is checked near
            // the end.
            final AppOID gold = save(SERVICE_LEVEL, new long[] {LEVEL_NAME}, new Object[] {"gold"});
            // the name of a service level is unique
            assertEquals(null, save(SERVICE_LEVEL, new long[] {LEVEL_NAME}, new Object[] {"gold"}));
            // assertShown clears the collected texts, so the next check sees only new messages.
            assertShown(dialogs, 281478296830029L);
            AppOID management = WFServiceTest.newService(281484180390192L);
            AppOID sla = save(SLA, new long[] {SLA_NAME, SLA_SERVICE, SLA_LEVEL}, new Object[] {"first", management, gold});
            // a management service has one SLA only: the form keeps the SLA without the service
            AppOID second = save(SLA, new long[] {SLA_NAME, SLA_SERVICE}, new Object[] {"second", management});
            assertShown(dialogs, 281485153402886L);
            assertEquals(null, stored(SLA, second, SLA_SERVICE));
            // a metric of service desk requests that includes incidents is not evaluated per customer
            AppOID metric = save(METRIC, new long[] {METRIC_NAME, METRIC_SLA, METRIC_TYPE, EACH_CUSTOMER, INCIDENTS},
                new Object[] {"availability", sla, new AppOID(281479011631208L), Boolean.TRUE, Boolean.TRUE});

            // These reads go through the system session after every form has closed.
            assertEquals(Boolean.TRUE, stored(SERVICE_LEVEL, gold, LEVEL_DEFAULT));
            assertEquals(gold, stored(SLA, sla, SLA_LEVEL));
            assertEquals(management, stored(SLA, sla, SLA_SERVICE));
            assertEquals(sla, stored(METRIC, metric, METRIC_SLA));
            assertEquals(Boolean.FALSE, stored(METRIC, metric, EACH_CUSTOMER));
        } finally {
            dialogs.end();
        }
    }

    /** A new object of the entity filled and saved in its form: its id, null when refused. */
    private static AppOID save(final long entity, final long[] attributes, final Object[] values) throws Exception
    {
        final AppOID[] id = new AppOID[1];
        onEdt(new AppDataFormTest.Step() {
            public void run() {
                IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(entity)));
                assertTrue(dw.openNew());
                for (int i = 0; i < attributes.length; i++) {
                    // AppOID values are set and validated rather than typed; validate's result is
                    // not asserted, so save() decides whether the object is kept.
                    if (values[i] instanceof AppOID) {
                        IAppDataField field = dw.getDataField(new AppOID(attributes[i]));
                        field.setValue(values[i]);
                        field.validate();
                    } else {
                        enter(dw, attributes[i], values[i]);
                    }
                }
                // The id is kept only when save succeeds; the form is closed either way, so a
                // refused save returns null.
                if (((AppDataForm) dw).save())
                    id[0] = dw.getEntity().getID();
                ((AppDataForm) dw).close();
            }
        });
        return id[0];
    }

    /**
     * Asserts exactly one stored object of that id and returns its value of the attribute.
     */
    private static Object stored(long entity, AppOID id, long attribute)
    {
        IAppEntitySet set = AppWorkflowManager.getSystemSession().getEntityHome(entity).find(new AppAttributeSelection(attribute),
            new AppWhere(21L, id));
        assertEquals(1, set.getEntityCount());
        return set.getAttributeValue(id, attribute);
    }

    /** The message of that number was shown (no texts are loaded, so the number shows). */
    private static void assertShown(Dialogs dialogs, long message)
    {
        // The expected text is built from the message id through the session dictionary;
        // startsWith allows the shown text to carry more after it.
        String text = AppMsg.create(message).getMessage(AppUIManager.getSession().getDictionary());
        boolean shown = false;
        for (int i = 0; i < dialogs.texts.size(); i++)
            shown |= ((String) dialogs.texts.elementAt(i)).startsWith(text);
        assertTrue(shown, "message " + text + " not in " + dialogs.texts);
        // Cleared so one message cannot satisfy a later check.
        dialogs.texts.clear();
    }
}
