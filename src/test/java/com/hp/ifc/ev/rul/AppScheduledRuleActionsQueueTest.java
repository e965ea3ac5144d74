package com.hp.ifc.ev.rul;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.net.smtp.LoopbackMailReceiver;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.actions.AppSmartLinkParameterInfo;
import com.hp.ifc.rep.rul.AppActionTemplateInfo;
import com.hp.ifc.rep.rul.AppEmailTemplateInfo;
import com.hp.ifc.rep.rul.AppRuleInfo;
import com.hp.ifc.rep.views.AppTimedConditionInfo;
import com.hp.ifc.rep.views.AppTimedFilterInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import org.junit.jupiter.api.Test;

/**
 * A rule with a timed condition: the evaluation queues its actions in the scheduled rule
 * actions queue, and at their time they run when the condition still holds.
 */
class AppScheduledRuleActionsQueueTest
{
    private static final AppOID SERVICECALL = new AppOID(563019801L);
    private static final AppOID SUBJECT = new AppOID(69338L);
    private static final AppOID[] CREATED = {new AppOID(555679750L), new AppOID(555024388L)};

    @Test
    void theQueuedActionsOfATimedRuleRun() throws Exception
    {
        TestAppServer.start();
        AppSession system = AppWorkflowManager.getSystemSession();
        LoopbackMailReceiver receiver = new LoopbackMailReceiver();
        // These settings carry the loopback receiver's host and port and a sender address. The
        // port comes from the receiver, so none is fixed.
        AppGeneralSettings.saveStringSetting(system, 281484364677132L, "localhost");
        AppGeneralSettings.saveIntSetting(system, 281484364677129L, receiver.getPort());
        AppGeneralSettings.saveStringSetting(system, 281484364677135L, "servicedesk@localhost");

        AppEntityHome home = system.getEntityHome(SERVICECALL);
        IAppEntity call = home.openNew(new AppAttributeSelection(SUBJECT.longValue()));
        call.beginEdit();
        call.setValue(SUBJECT, "printer jam");
        // The call is saved first, so its id exists for the event's id set at 338.
        call.saveEdit();

        // an update of the call, created a day ago: the rule's time (a second after the
        // creation) has passed
        AppCalendar created = new AppCalendar();
        // Created a day ago, the rule's time (creation plus 1000 ms) has passed, so the queued
        // action is due at once.
        created.addDays(-1);
        AppAttributeValues registration = new AppAttributeValues();
        registration.setValue(CREATED[1], new Double(created.toDouble()));
        AppAttributeValues values = new AppAttributeValues();
        values.setValue(SUBJECT, "printer jam");
        // CREATED is a two-step path: the time sits inside the values under CREATED[0].
        values.setValue(CREATED[0], registration);
        AppIdSet ids = new AppIdSet();
        ids.setValue(call.getID(), 1);
        AppQuery event = new AppQuery();
        event.setUpdateQuery(SERVICECALL, values, ids);

        // the rule: a second after the creation, if the subject is still "printer jam", mail
        AppTimedFilterInfo filter = new AppTimedFilterInfo(SERVICECALL);
        // Subject equals "printer jam" (operator 0). The time comes from the CREATED path plus
        // 1000 ms.
        filter.add(new AppTimedConditionInfo(new AppOID[] {SUBJECT}, 0, "printer jam", null, CREATED, 1000L));
        AppActionTemplateInfo mail = new AppActionTemplateInfo();
        mail.setActionTemplateType(2);
        mail.setEmailTemplateInfo(new AppEmailTemplateInfo(null,
            new AppSmartLinkParameterInfo[] {new AppSmartLinkParameterInfo(1, 1, "caller@localhost", null, null)},
            new AppSmartLinkParameterInfo[] {new AppSmartLinkParameterInfo(2, 1, "Still open: ", null, new AppOID[] {SUBJECT})},
            new AppSmartLinkParameterInfo[0], 3));
        AppRuleInfo rule = new AppRuleInfo("still open", null, 3, SERVICECALL, filter, new AppActionTemplateInfo[] {mail}, true, 1);

        // A timed rule gives null here: its actions go to the queue instead of running now.
        assertNull(AppEvaluationEngine.evaluateRule(rule, event, system.getID()));

        // The action runs later, so the test waits up to 30 s. A null result means no mail came.
        LoopbackMailReceiver.Mail sent = receiver.waitForMailTo("caller@localhost", 30000);
        assertNotNull(sent, "the queued action did not run");
        assertTrue(sent.data.indexOf("Still open: printer jam") >= 0, sent.data);
    }
}
