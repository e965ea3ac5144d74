package com.hp.ifc.ev.rul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.rul.AppActionTemplateInfo;
import com.hp.ifc.rep.rul.AppRuleInfo;
import com.hp.ifc.rep.views.AppTimedConditionInfo;
import com.hp.ifc.rep.views.AppTimedFilterInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppVector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The evaluation of database rule conditions on the values an event carries.
 */
class AppEvaluationEngineTest {

    private static final AppOID ENTITY = new AppOID(724041768L);
    private static final AppOID STATUS = new AppOID(724041784L);
    private static final AppOID CALLER = new AppOID(724041790L);
    private static final AppOID NAME = new AppOID(77L);

    @BeforeAll
    static void oids() {
        AppOIDFactory.initialize(1, 4712L);
    }

    /** an update event of the entity: its status and its caller (with the caller's name) */
    private static AppQuery event() {
        AppAttributeValues caller = new AppAttributeValues();
        // The caller is nested values, so a path CALLER, NAME resolves inside the event. STATUS
        // holds only an id, so STATUS, NAME cannot.
        caller.setValue(NAME, "Smith");
        AppAttributeValues values = new AppAttributeValues();
        values.setValue(STATUS, new AppOID(5L));
        values.setValue(CALLER, caller);
        AppQuery query = new AppQuery();
        query.setEntityID(ENTITY);
        query.setAction(2);
        query.setAttributeValues(values);
        return query;
    }

    private static AppRuleInfo rule(AppTimedConditionInfo condition) {
        AppTimedFilterInfo filter = new AppTimedFilterInfo(ENTITY);
        if (condition != null)
            filter.add(condition);
        return new AppRuleInfo("r", null, 2, ENTITY, filter, new AppActionTemplateInfo[0], true, 1);
    }

    @Test
    void ruleIsDecidedOnTheEventWithoutQuerying() {
        // no condition: every event matches, with no values
        AppMap all = AppEvaluationEngine.evaluateRule(rule(null), event(), 0);
        assertNotNull(all);
        assertEquals(0, all.getSize());
        // the condition's attribute is not in the event: the rule does not match
        AppOID[] absent = {new AppOID(724041800L)};
        // Operator 0 with operand "x" on an attribute the event lacks: the rule fails without
        // querying.
        assertNull(AppEvaluationEngine.evaluateRule(rule(new AppTimedConditionInfo(absent, 0, "x", null, null, 0L)), event(), 0));
    }

    @Test
    void valuesAreLookedUpAlongThePath() {
        AppAttributeSelection missing = new AppAttributeSelection();
        AppVector selected = new AppVector();
        AppMap values = new AppMap();
        AppQuery query = event();

        // true means the value was found in the event, or was queued for a query through selected
        // and missing. false means the path cannot be served.
        assertTrue(AppEvaluationEngine.lookupValue(new AppOID[] {CALLER, NAME}, missing, selected, query, values));
        assertEquals("Smith", values.getValue(new AppOID[] {CALLER, NAME}));
        assertTrue(AppEvaluationEngine.lookupValue(new AppOID[] {STATUS}, missing, selected, query, values));
        assertEquals(new AppOID(5L), values.getValue(new AppOID[] {STATUS}));
        assertEquals(0, missing.getSize());

        // the status is there but not as values of the status object: it has to be queried
        assertTrue(AppEvaluationEngine.lookupValue(new AppOID[] {STATUS, NAME}, missing, selected, query, values));
        // not there at all
        assertFalse(AppEvaluationEngine.lookupValue(new AppOID[] {CALLER, STATUS}, missing, selected, query, values));
        assertEquals(2, selected.getSize());
        // The found values at 222 and 224 added nothing to missing; the last two lookups added two
        // entries, the failing one included.
        assertEquals(2, missing.getSize());
        // A value that has to be queried stays out of values until the query runs.
        assertNull(values.getValue(new AppOID[] {STATUS, NAME}));
    }

    @Test
    void operatorsPerPrimitiveType() {
        // number (0): text operands are parsed, ranges are inclusive
        assertTrue(AppEvaluationEngine.evaluate(0, new Long(7), 2, "5", null));
        assertFalse(AppEvaluationEngine.evaluate(0, new Integer(5), 3, new Long(5), null));
        assertTrue(AppEvaluationEngine.evaluate(0, new Integer(5), 5, new Integer(5), null));
        assertTrue(AppEvaluationEngine.evaluate(0, new Double(2.5), 4, new Float(2.5f), null));
        // With 6, 10 lies in "1".."10" and 11 does not, so the range is inclusive. 7 is its
        // negation, and with a null upper bound (247) 6 fails.
        assertTrue(AppEvaluationEngine.evaluate(0, new Long(10), 6, "1", "10"));
        assertFalse(AppEvaluationEngine.evaluate(0, new Long(11), 6, "1", "10"));
        assertTrue(AppEvaluationEngine.evaluate(0, new Long(11), 7, "1", "10"));
        assertFalse(AppEvaluationEngine.evaluate(0, new Long(5), 6, "1", null));
        // An id compares as a number with a Long of the same value.
        assertTrue(AppEvaluationEngine.evaluate(0, new AppOID(9L), 0, new Long(9), null));
        // text (2)
        assertTrue(AppEvaluationEngine.evaluate(2, "printer jam", 8, "jam", null));
        assertFalse(AppEvaluationEngine.evaluate(2, "printer jam", 9, "jam", null));
        assertTrue(AppEvaluationEngine.evaluate(2, "printer jam", 25, "print", null));
        // 0 tests equality and 1 its inverse across types, as 248, 253, 256 and 258 show.
        assertTrue(AppEvaluationEngine.evaluate(2, "a", 1, "b", null));
        // boolean (3): the operand is text
        assertTrue(AppEvaluationEngine.evaluate(3, Boolean.TRUE, 0, "TRUE", null));
        assertTrue(AppEvaluationEngine.evaluate(3, Boolean.FALSE, 1, "true", null));
        // reference (4)
        assertTrue(AppEvaluationEngine.evaluate(4, new AppOID(3L), 1, new AppOID(4L), null));
        // null tests need no operand; other operators fail on a missing value
        assertTrue(AppEvaluationEngine.evaluate(2, null, 11, null, null));
        assertFalse(AppEvaluationEngine.evaluate(2, null, 12, null, null));
        assertTrue(AppEvaluationEngine.evaluate(4, new AppOID(3L), 12, null, null));
        assertFalse(AppEvaluationEngine.evaluate(2, null, 0, "a", null));
        assertFalse(AppEvaluationEngine.evaluate(2, "a", 0, null, null));
        // a list of values: any of them
        Object[] codes = {new Long(1), new AppOID(5L), "7"};
        assertTrue(AppEvaluationEngine.evaluate(4, new AppOID(5L), 0, codes));
        assertTrue(AppEvaluationEngine.evaluate(4, new AppOID(7L), 0, codes));
        assertFalse(AppEvaluationEngine.evaluate(4, new AppOID(6L), 0, codes));
        assertFalse(AppEvaluationEngine.evaluate(4, null, 0, codes));
    }
}
