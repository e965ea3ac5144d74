package com.hp.ifc.rep.rul;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.actions.AppSmartLinkParameterInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppTimedConditionInfo;
import com.hp.ifc.rep.views.AppTimedFilterInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Database rules as the server hands them to the client: streamed with AppStreamer and read back.
 */
class AppRuleInfoTest {

    private static final AppOID ENTITY = new AppOID(724041768L);
    private static final AppOID[] STATUS = {new AppOID(724041784L)};

    @BeforeAll
    static void oids() {
        // as the server does at start, so that new infos get ids without the sequencer table
        AppOIDFactory.initialize(1, 4711L);
    }

    /**
     * This writes the value with its type and reads it back from a new stream over the same bytes,
     * as the client receives it.
     */
    private static Object roundTrip(Object value) {
        AppDataStream out = new AppDataStream();
        AppStreamer.writeValue(out, value);
        return AppStreamer.readValue(new AppDataStream(out.toByteArray()));
    }

    /**
     * A parameter with only an id, an ordering and a pre-text; its last two parts are null.
     */
    private static AppSmartLinkParameterInfo param(long id, int ordering, String pre) {
        return new AppSmartLinkParameterInfo(id, ordering, pre, null, null);
    }

    @Test
    void ruleWithActionsComesBackFromTheStream() {
        AppTimedFilterInfo filter = new AppTimedFilterInfo(ENTITY);
        filter.add(new AppTimedConditionInfo(STATUS, 0, "closed", null, null, 0L));
        // The subject parameters stay null, so the round trip must bring them back as null and not
        // as an empty array.
        AppEmailTemplateInfo mail = new AppEmailTemplateInfo(null, new AppSmartLinkParameterInfo[] {param(11L, 1, "boss@example.org")},
            null, new AppSmartLinkParameterInfo[] {param(12L, 1, "closed")}, 2);
        AppActionTemplateInfo cmd = new AppActionTemplateInfo(ENTITY, "notify", "runs a command", true, null, "notify.exe",
            new AppSmartLinkParameterInfo[] {param(13L, 1, "-q")}, 1, AppActionTemplateTypeEnum.cmdAction, null, null);
        // The host name parameters are set apart from the constructor, so they must survive the
        // stream as well.
        cmd.setHostNameEx(new AppSmartLinkParameterInfo[] {param(14L, 1, "agenthost")});
        AppActionTemplateInfo email = new AppActionTemplateInfo(ENTITY, "mail", null, false, null, null, null, 2,
            AppActionTemplateTypeEnum.emailAction, mail, null);
        AppRuleInfo rule = new AppRuleInfo("On close", "mails the boss", 2, ENTITY, filter,
            new AppActionTemplateInfo[] {cmd, email}, true, 7);
        // The read side reports this flag negated, through isNotConvertedToAppDBRuleInfo.
        rule.setConvertedToAppDBRuleInfo(true);

        AppRuleInfo back = (AppRuleInfo) roundTrip(rule);

        // The id is drawn from AppOIDFactory when the rule is built, and reading must keep it
        // rather than draw a new one.
        assertEquals(rule.getID(), back.getID());
        assertEquals("On close", back.getName());
        assertEquals("mails the boss", back.getDescription());
        assertEquals(2, back.getEventType());
        assertEquals(ENTITY, back.getEntityID());
        assertTrue(back.isEnabled());
        assertEquals(7, back.getSortOrder());
        assertFalse(back.isNotConvertedToAppDBRuleInfo());
        AppTimedConditionInfo[] conditions = back.getTimedFilterInfo().getTimedConditionInfo();
        assertEquals(1, conditions.length);
        assertArrayEquals(STATUS, conditions[0].getAttribute());
        assertEquals("closed", conditions[0].getValue1());
        // the plain filter is rebuilt from the timed one
        assertEquals(1, back.getFilterInfo().getConditionInfo().length);
        assertEquals(ENTITY, back.getFilterInfo().getEntityID());

        AppActionTemplateInfo[] actions = back.getActions();
        assertEquals(2, actions.length);
        assertEquals("notify.exe", actions[0].getApplication());
        assertEquals(AppActionTemplateTypeEnum.cmdAction, actions[0].getActionTemplateType());
        assertEquals(1, actions[0].getSortOrder());
        assertEquals("-q", actions[0].getParams()[0].getPreText());
        assertEquals("agenthost", actions[0].getHostNameEx()[0].getPreText());
        assertFalse(actions[1].getEnabled());
        AppEmailTemplateInfo mailBack = actions[1].getEmailTemplateInfo();
        // The nested e-mail template keeps its own id through the stream too.
        assertEquals(mail.getID(), mailBack.getID());
        assertEquals(2, mailBack.getPriority());
        assertEquals("boss@example.org", mailBack.getToParams()[0].getPreText());
        assertNull(mailBack.getSubjectParams());
        assertEquals("closed", mailBack.getBodyParams()[0].getPreText());
    }

    @Test
    void ruleOfVersionTwoWithPlainFilterIsRead() {
        // the layout before timed filters: a plain AppFilterInfo and no conversion flag
        AppFilterInfo plain = new AppFilterInfo(ENTITY);
        plain.add(new AppConditionInfo(STATUS, 1, "open", null));
        AppDataStream out = new AppDataStream();
        // The old layout is written value by value in the order the reader takes them, so every
        // write here must match one read.
        out.writeInt(1);
        AppStreamer.writeOID(out, new AppOID(99L));
        out.writeInt(2);
        AppStreamer.writeString(out, "old rule");
        AppStreamer.writeString(out, null);
        out.writeInt(1);
        AppStreamer.writeOID(out, ENTITY);
        plain.save(out);
        AppStreamer.writeValue(out, null);
        // The rule is disabled, which isEnabled must report.
        out.writeBoolean(false);
        // The sort order, checked below as 3.
        out.writeInt(3);

        AppRuleInfo back = new AppRuleInfo();
        back.load(new AppDataStream(out.toByteArray()));

        assertEquals(new AppOID(99L), back.getID());
        assertEquals("old rule", back.getName());
        assertFalse(back.isEnabled());
        assertEquals(3, back.getSortOrder());
        // Without the flag in the stream, the rule counts as not converted.
        assertTrue(back.isNotConvertedToAppDBRuleInfo());
        AppTimedConditionInfo[] conditions = back.getTimedFilterInfo().getTimedConditionInfo();
        assertEquals(1, conditions.length);
        assertArrayEquals(STATUS, conditions[0].getAttribute());
        assertEquals("open", conditions[0].getValue1());
        // The plain condition comes back as a timed one with a when of 0.
        assertEquals(0L, conditions[0].getWhen());
    }

    @Test
    void actionParametersAreSortedAndRenumbered() {
        AppActionTemplateInfo action = new AppActionTemplateInfo();
        // The orderings are out of order and have gaps. getParams sorts by ordering and renumbers
        // from 1, so 9, 2, 40, 5, 17, 3 become p2, p3, p5, p9, p17, p40 with orderings 1 to 6.
        int[] orderings = {9, 2, 40, 5, 17, 3};
        AppSmartLinkParameterInfo[] params = new AppSmartLinkParameterInfo[orderings.length];
        for (int i = 0; i < orderings.length; i++)
            params[i] = param(100L + i, orderings[i], "p" + orderings[i]);
        action.setParams(params);

        AppSmartLinkParameterInfo[] sorted = action.getParams();

        String[] texts = new String[sorted.length];
        for (int i = 0; i < sorted.length; i++) {
            texts[i] = sorted[i].getPreText();
            assertEquals(i + 1, sorted[i].getOrdering());
        }
        assertArrayEquals(new String[] {"p2", "p3", "p5", "p9", "p17", "p40"}, texts);
        // An action whose parameters were never set gives null, not an empty array.
        assertNull(new AppActionTemplateInfo().getParams());
    }

    @Test
    void updateOperatorsPerPrimitiveType() {
        // number: set, increase, decrease, empty; date: system date forms, increase, decrease, empty
        assertEquals(4, AppUpdateDataOperatorEnum.getOperators(0).length);
        assertEquals(6, AppUpdateDataOperatorEnum.getOperators(1).length);
        assertEquals(2, AppUpdateDataOperatorEnum.getOperators(2).length);
        // Type 6 has no operators and gives an empty array rather than null.
        assertEquals(0, AppUpdateDataOperatorEnum.getOperators(6).length);
        // The system-date-plus operator requires a value, while the plain system-date operator
        // does not.
        AppUpdateDataOperator plus = AppUpdateDataOperatorEnum.getOperator(1, AppUpdateDataOperatorEnum.setToSystemDatePlusOp);
        assertEquals(1, plus.primitiveType);
        assertTrue(plus.required);
        assertFalse(AppUpdateDataOperatorEnum.getOperator(1, AppUpdateDataOperatorEnum.setToSystemDateOp).required);
        // a valid pair the table does not hold
        assertNull(AppUpdateDataOperatorEnum.getOperator(2, AppUpdateDataOperatorEnum.increaseOp));
        // without a type the first entry of the value is taken
        assertEquals(0, AppUpdateDataOperatorEnum.getOperator(AppUpdateDataOperatorEnum.makeEmptyOp).primitiveType);
        // Unlike the valid pair that the table lacks, which gives null, an operator value outside
        // the table throws.
        assertThrows(AppException.class, () -> AppUpdateDataOperatorEnum.getOperator(0, 8));
        // A type without operators throws for any operator.
        assertThrows(AppException.class, () -> AppUpdateDataOperatorEnum.getOperator(6, 1));
        assertNull(AppUpdateDataOperatorEnum.toString(0));
    }
}
