package com.hp.ifc.ev.dbrules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleUpdateDataInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.rules.dbrule.AppDBRuleManagerDialog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;

import org.junit.jupiter.api.Test;

/**
 * A database rule with a timed condition (its due date plus two seconds): a save of an item
 * schedules the rule's actions (AppScheduledRuleTask), which run when their time comes
 * (AppScheduledRuleActions) if the condition still holds.
 */
class AppScheduledRuleActionsTest {

    /** the items of the repository scripts, their name, description and due date */
    private static final long ITEM = 5000100L;
    private static final long NAME = 5100101L;
    private static final long DESCRIPTION = 5100102L;
    private static final long DUE = 5100104L;

    @Test
    void theActionsOfATimedRuleRunWhenTheirTimeComes() throws Exception {
        TestLogon.start();
        // as the rule wizard makes a rule of the items and the rule manager saves it
        AppDBRuleInfo rule = new AppDBRuleInfo();
        rule.addEventType(2);
        rule.addEventType(3);
        rule.setEntityID(new AppOID(ITEM));
        rule.setName("timed item rule");
        AppRuleConditionCompound expression = new AppRuleConditionCompound();
        expression.setExpressions(new IRuleExpression[] {
            new AppRuleConditionInfo(new AppConditionInfo(new AppOID[] {new AppOID(NAME)},
                AppCriteriumOperatorEnum.EQUALS, new Object[] {"timed"}), null, 0, null),
            new AppRuleConditionInfo(new AppConditionInfo(new AppOID[] {new AppOID(DUE)},
                AppCriteriumOperatorEnum.NOTNULL, new Object[0]), null, 2000, new AppOID[] {new AppOID(DUE)})});
        rule.setExpression(expression);
        AppRuleUpdateDataInfo update = new AppRuleUpdateDataInfo();
        update.setAttribute(new AppOID[] {new AppOID(DESCRIPTION)});
        update.setValueFromField(new AppValueContainer("set when due", new AppOID(DESCRIPTION), 2));
        AppRuleDataUpdatesInfo action = new AppRuleDataUpdatesInfo();
        action.setUpdateDataInfos(new AppRuleUpdateDataInfo[] {update});
        rule.setActions(new IAppActionInfo[] {action});
        AppDBRuleManagerDialog.saveRules(new AppDBRuleInfo[] {rule});
        // the rules loaded again as the console's rule view refreshes them, and the JVM the
        // server again (the console's classes made it a client)
        AppCacheManager.setAsUnFresh(281481595191297L);
        AppDBRules.getSingleton().setInfos(null);
        AppDBRules.getSingleton().initialize(AppUIManager.getSession());
        TestAppServer.start();
        try {
            AppEntityHome home = AppUIManager.getSession().getEntityHome(new AppOID(ITEM));
            // without a due date nothing is scheduled
            IAppEntity undated = save(home, null);
            IAppEntity due = save(home, new Double(new AppCalendar().toDouble()));
            assertNull(home.open(due.getID(), new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION),
                "the actions ran at the save");
            Object description = null;
            for (long end = System.currentTimeMillis() + 30000; description == null && System.currentTimeMillis() < end; Thread.sleep(100))
                description = home.open(due.getID(), new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION);
            assertEquals("set when due", description);
            assertNull(home.open(undated.getID(), new AppAttributeSelection(DESCRIPTION)).getValue(DESCRIPTION));
        } finally {
            AppDBRuleManagerDialog.removeRule(rule);
        }
    }

    /** a new item "timed" with the due date, saved as the client saves it */
    private static IAppEntity save(AppEntityHome home, Double due) {
        AppAttributeSelection selection = new AppAttributeSelection(NAME);
        selection.putValue(DUE);
        IAppEntity item = home.openNew(selection);
        item.beginEdit();
        item.setValue(NAME, "timed");
        item.setValue(DUE, due);
        item.saveEdit();
        return item;
    }
}
