package com.hp.ifc.ev.dbrules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleUpdateDataInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * A database rule of the repository: an insert of its entity through the server fires it, and
 * its action runs on the new object.
 */
class AppDBRuleManagerTest
{
    /**
     * These are the entity and subject attribute of the test repository, the same ones the agent
     * test uses.
     */
    private static final AppOID SERVICECALL = new AppOID(563019801L);
    private static final long SUBJECT = 69338L;

    @Test
    void anInsertFiresTheRuleAndItsDataUpdateRuns() throws Exception
    {
        TestAppServer.start();
        AppSession system = AppWorkflowManager.getSystemSession();

        AppRuleUpdateDataInfo update = new AppRuleUpdateDataInfo();
        update.setAttribute(new AppOID[] {new AppOID(SUBJECT)});
        update.setValueFromField(new AppValueContainer("taken by the rule", new AppOID(SUBJECT), 2));
        AppRuleDataUpdatesInfo action = new AppRuleDataUpdatesInfo();
        action.setUpdateDataInfos(new AppRuleUpdateDataInfo[] {update});
        Vector onInsert = new Vector();
        onInsert.addElement(new Integer(2));
        AppDBRuleInfo rule = new AppDBRuleInfo("on a new call", SERVICECALL, new AppRuleConditionCompound(),
            new IAppActionInfo[] {action}, null, null, false, 1, onInsert);
        // The rule is saved before the insert and removed in the finally, so later inserts of
        // calls in this JVM keep their subject.
        AppDBRules.saveRule(system, rule);
        try
        {
            AppEntityHome home = system.getEntityHome(SERVICECALL);
            IAppEntity call = home.openNew(new AppAttributeSelection(SUBJECT));
            call.beginEdit();
            call.setValue(SUBJECT, "printer jam");
            call.saveEdit();

            Object subject = null;
            // The action runs after saveEdit returns, so the subject is polled for up to 30 s.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100))
            {
                // The call is reopened each time because the edited object keeps the values it
                // saved.
                subject = home.open(call.getID(), new AppAttributeSelection(SUBJECT)).getValue(SUBJECT);
                // Any value other than the saved one ends the wait, and the assertion then checks
                // that it is the rule's text.
                if (!"printer jam".equals(subject))
                    break;
            }
            assertEquals("taken by the rule", subject);
        }
        finally
        {
            AppDBRules.removeRule(system, rule);
        }
    }
}
