package com.hp.ifc.util.marshal;

import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.types.AppOID;

/**
 * The comparison operators of criteria, and the operators offered per primitive type
 * (0 number, 1 date, 2 text, 3 yes/no, 4 reference).
 */
public final class AppCriteriumOperatorEnum {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * These values are stored in criteria and compared as numbers, so an existing value must not
     * be changed or reused.
     */
    public static final int EQUALS = 0;
    public static final int NOTEQUALS = 1;
    public static final int GREATERTHAN = 2;
    public static final int LESSTHAN = 3;
    public static final int GREATEROREQUALTHAN = 4;
    public static final int LESSOREQUALTHAN = 5;
    public static final int BETWEEN = 6;
    public static final int NOTBETWEEN = 7;
    public static final int CONTAINS = 8;
    public static final int NOTCONTAINS = 9;
    /** the current user (for references to persons or accounts) */
    public static final int CURRENTUSER = 10;
    public static final int ISNULL = 11;
    public static final int NOTNULL = 12;
    public static final int NOTEQUALSORNULL = 13;
    public static final int TODAY = 14;
    public static final int YESTERDAY = 15;
    public static final int TOMORROW = 16;
    public static final int THISWEEK = 17;
    public static final int LASTWEEK = 18;
    public static final int NEXTWEEK = 19;
    public static final int THISMONTH = 20;
    public static final int LASTMONTH = 21;
    public static final int NEXTMONTH = 22;
    public static final int STARTSWITH = 25;
    public static final int IN = 26;
    /** the object or one of its children (tree entities) */
    public static final int INWITHCHILDREN = 27;
    public static final int NOTINWITHCHILDREN = 28;
    /** the last n days including today; the value is n (a number of days, AppCriteriumField) */
    public static final int LASTDAYS = 34;
    /** today and the next n days; the value is n */
    public static final int NEXTDAYS = 35;

    /** The label of the operator "equals", the only operator given a label here. */
    private static final long EQUALS_LABEL = 281481134931972L;

    /**
     * Each array gives the order in which the operators are offered. getStandardOperators returns
     * copies, so these shared arrays are never handed out.
     */
    private static final int[] NUMBER = {EQUALS, NOTEQUALS, GREATERTHAN, LESSTHAN, GREATEROREQUALTHAN,
        LESSOREQUALTHAN, BETWEEN, NOTBETWEEN, ISNULL, NOTNULL};
    private static final int[] DATE = {BETWEEN, NOTBETWEEN, GREATERTHAN, LESSTHAN, GREATEROREQUALTHAN,
        LESSOREQUALTHAN, ISNULL, NOTNULL, TODAY, YESTERDAY, TOMORROW, THISWEEK, LASTWEEK, NEXTWEEK,
        THISMONTH, LASTMONTH, NEXTMONTH, LASTDAYS, NEXTDAYS};
    private static final int[] TEXT = {EQUALS, NOTEQUALS, CONTAINS, NOTCONTAINS, STARTSWITH, ISNULL, NOTNULL};
    private static final int[] BOOLEAN = {EQUALS, NOTEQUALS};
    /**
     * Every primitive type that is not number, date, text or yes/no gets this list.
     */
    private static final int[] REFERENCE = {EQUALS, NOTEQUALS, NOTEQUALSORNULL, CONTAINS, NOTCONTAINS,
        CURRENTUSER, ISNULL, NOTNULL, INWITHCHILDREN, NOTINWITHCHILDREN};

    /** the operators the rule engine evaluates */
    private static final int[] RULE = {EQUALS, NOTEQUALS, GREATERTHAN, LESSTHAN, GREATEROREQUALTHAN,
        LESSOREQUALTHAN, BETWEEN, NOTBETWEEN, CONTAINS, NOTCONTAINS, ISNULL, NOTNULL, STARTSWITH};

    private AppCriteriumOperatorEnum() {
    }

    /**
     * Whether the value is an operator.
     */
    public static boolean valid(int operator) {
        // Accepts 0 to 28, LASTDAYS and NEXTDAYS.
        return (operator >= EQUALS && operator <= NOTINWITHCHILDREN) || operator == LASTDAYS || operator == NEXTDAYS;
    }

    /**
     * Whether the operator needs a value.
     */
    public static boolean isRequired(int operator) {
        // Only the operators listed here need no value. LASTDAYS and NEXTDAYS need their n, and
        // any value not listed counts as needing one.
        switch (operator) {
            case CURRENTUSER:
            case ISNULL:
            case NOTNULL:
            case TODAY:
            case YESTERDAY:
            case TOMORROW:
            case THISWEEK:
            case LASTWEEK:
            case NEXTWEEK:
            case THISMONTH:
            case LASTMONTH:
            case NEXTMONTH:
                return false;
            default:
                return true;
        }
    }

    /**
     * Whether the operator is offered in the simple mode of the find (the operators of the tree
     * and the combined "not equal or empty" are not).
     */
    public static boolean isCompatible(int operator) {
        // IN is left out here as well.
        return valid(operator) && operator != NOTEQUALSORNULL && operator != IN
                && operator != INWITHCHILDREN && operator != NOTINWITHCHILDREN;
    }

    /**
     * The label of the operator, 0 when none is known.
     */
    public static long getDefaultLabel(int operator) {
        return operator == EQUALS ? EQUALS_LABEL : 0L;
    }

    /**
     * The operator for the primitive type.
     */
    public static AppCriteriumOperator getOperator(int primitiveType, int operator) {
        // Only the two tree operators are marked onlyForTree, whatever the primitive type.
        return new AppCriteriumOperator(primitiveType, operator, getDefaultLabel(operator), isRequired(operator),
                operator == INWITHCHILDREN || operator == NOTINWITHCHILDREN);
    }

    /**
     * The operators of the primitive type, in the order they are offered.
     */
    public static AppCriteriumOperator[] getOperators(int primitiveType) {
        return toOperators(primitiveType, getStandardOperators(primitiveType, false));
    }

    /**
     * The values of the operators of the primitive type; an ordered code also gets the ranges.
     */
    public static int[] getStandardOperators(int primitiveType, boolean orderedCode) {
        int[] ops;
        switch (primitiveType) {
            case AppPrimitiveTypeEnum.ptNumber:
                ops = NUMBER;
                break;
            case AppPrimitiveTypeEnum.ptDate:
                ops = DATE;
                break;
            case AppPrimitiveTypeEnum.ptText:
                ops = TEXT;
                break;
            case AppPrimitiveTypeEnum.ptBoolean:
                ops = BOOLEAN;
                break;
            default:
                ops = REFERENCE;
                break;
        }
        // BETWEEN and NOTBETWEEN are added after the type's own operators. Example: yes/no with an
        // ordered code gives EQUALS, NOTEQUALS, BETWEEN, NOTBETWEEN.
        if (orderedCode) {
            int[] more = new int[ops.length + 2];
            System.arraycopy(ops, 0, more, 0, ops.length);
            more[ops.length] = BETWEEN;
            more[ops.length + 1] = NOTBETWEEN;
            ops = more;
        }
        // The caller gets its own copy, so changing it cannot alter the shared lists.
        int[] copy = new int[ops.length];
        System.arraycopy(ops, 0, copy, 0, ops.length);
        return copy;
    }

    /**
     * The operators of rule conditions for the primitive type: those the rule engine evaluates;
     * "current user" only for references to persons or accounts.
     */
    public static AppCriteriumOperator[] getRuleOperators(int primitiveType, boolean triggerAttribute, AppOID entityToID) {
        int[] standard = getStandardOperators(primitiveType, false);
        int[] ops = new int[standard.length];
        int n = 0;
        for (int i = 0; i < standard.length; i++) {
            int op = standard[i];
            boolean ok = false;
            // Keeps the order of the standard list and drops what the rule engine does not
            // evaluate.
            for (int j = 0; j < RULE.length && !ok; j++) {
                ok = RULE[j] == op;
            }
            // For dates, the relative operators override the RULE check: they are offered only
            // when the attribute is not a trigger attribute.
            if (primitiveType == AppPrimitiveTypeEnum.ptDate && ((op >= TODAY && op <= NEXTMONTH) || op == LASTDAYS || op == NEXTDAYS)) {
                ok = !triggerAttribute;
            }
            // CURRENTUSER is offered only when the referenced entity has one of these two ids; a
            // null entity never gets it.
            if (op == CURRENTUSER) {
                ok = entityToID != null && (entityToID.longValue() == 201L || entityToID.longValue() == 555155484L);
            }
            if (ok) {
                ops[n++] = op;
            }
        }
        // The work array is as long as the standard list; it is cut down to the n operators kept.
        int[] result = new int[n];
        System.arraycopy(ops, 0, result, 0, n);
        return toOperators(primitiveType, result);
    }

    private static AppCriteriumOperator[] toOperators(int primitiveType, int[] ops) {
        AppCriteriumOperator[] result = new AppCriteriumOperator[ops.length];
        for (int i = 0; i < ops.length; i++) {
            result[i] = getOperator(primitiveType, ops[i]);
        }
        return result;
    }
}
