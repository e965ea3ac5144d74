package com.hp.ifc.util.marshal;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.wf.AppSession;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One condition of a where: an attribute path compared with a value (or a range from a value to
 * a value), or a nested where. Without a criterium operator the comparison follows the value: a
 * list of ids is an IN, a text with * or ? a LIKE, a second value a range, null an IS NULL.
 * With an operator (AppCriteriumOperatorEnum) the comparison follows the operator; the negator
 * turns it into its opposite.
 */
public class AppCriterium implements IAppMarshal, Cloneable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /** the most ids getChunk puts into one criterium */
    private static final int CHUNK_SIZE = 512;

    private AppOID[] attribute;
    private Object fromValue;
    private Object toValue;
    /**
     * -1 means no operator, so the comparison follows the value.
     */
    private int criteriumOperator = -1;
    private boolean negator = false;
    private int function = 0;
    private int whereOperator = AppWhereOperatorEnum.crtAnd;
    private AppWhere subWhere;

    public AppCriterium() {
    }

    public AppCriterium(long attribute, Object value) {
        this(new AppOID[] {AppOIDPool.getOID(attribute)}, value);
    }

    public AppCriterium(long[] path, Object value) {
        this(toPath(path), value);
    }

    public AppCriterium(AppOID[] path, Object value) {
        this.attribute = path;
        this.fromValue = value;
    }

    /**
     * The range from fromValue to toValue.
     */
    public AppCriterium(AppOID[] path, Object fromValue, Object toValue) {
        this.attribute = path;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    /**
     * A criterium of the nested where, evaluated as one term.
     */
    public AppCriterium(AppWhere subWhere) {
        this.subWhere = subWhere;
    }

    private static AppOID[] toPath(long[] path) {
        AppOID[] p = new AppOID[path.length];
        for (int i = 0; i < path.length; i++) {
            p[i] = AppOIDPool.getOID(path[i]);
        }
        return p;
    }

    // ---------------------------------------------------------------- operators

    /**
     * A criterium for an operator of AppCriteriumOperatorEnum with its values, as the user
     * gives them: negative operators set the negator, "contains" and "starts with" on a text
     * get their wildcards, the relative date operators get their range of days around today.
     */
    public static AppCriterium create(AppOID[] path, int operator, Object fromValue, Object toValue) {
        return create(path, operator, fromValue, toValue, null);
    }

    /**
     * As create(path, operator, fromValue, toValue); the session gives the current user for the
     * operator "current user" (10).
     */
    public static AppCriterium create(AppOID[] path, int operator, Object fromValue, Object toValue, AppSession session) {
        AppCriterium c = new AppCriterium(path, fromValue, toValue);
        int op = operator;
        switch (operator) {
            case AppCriteriumOperatorEnum.EQUALS:
                // a list of values (as a choice of several gives it): one of them
                if (fromValue instanceof Object[]) {
                    // An empty list gets -1, so the comparison follows the value as it does
                    // without an operator. Any range end is dropped.
                    op = ((Object[]) fromValue).length == 0 ? -1 : AppCriteriumOperatorEnum.IN;
                    c.toValue = null;
                }
                break;
            case AppCriteriumOperatorEnum.NOTEQUALS:
            case AppCriteriumOperatorEnum.NOTBETWEEN:
            case AppCriteriumOperatorEnum.NOTNULL:
                c.negator = true;
                break;
            case AppCriteriumOperatorEnum.CONTAINS:
            case AppCriteriumOperatorEnum.NOTCONTAINS:
                c.negator = operator == AppCriteriumOperatorEnum.NOTCONTAINS;
                c.fromValue = listOrText(fromValue, true);
                c.toValue = null;
                // an empty list can't be written as IN (): it is a null test, as without operator
                if (c.fromValue instanceof Object[] && ((Object[]) c.fromValue).length == 0) {
                    op = -1;
                }
                break;
            case AppCriteriumOperatorEnum.STARTSWITH:
                if (fromValue instanceof String && !((String) fromValue).endsWith("*")) {
                    // Only a text gets the trailing *, and only if it has none yet, so it is never
                    // doubled.
                    c.fromValue = fromValue + "*";
                }
                break;
            case AppCriteriumOperatorEnum.IN:
            case AppCriteriumOperatorEnum.INWITHCHILDREN:
            case AppCriteriumOperatorEnum.NOTINWITHCHILDREN:
                c.negator = operator == AppCriteriumOperatorEnum.NOTINWITHCHILDREN;
                // Only IN turns a single value into a list, without wildcards. The with-children
                // operators keep the value as given.
                if (operator == AppCriteriumOperatorEnum.IN) {
                    c.fromValue = listOrText(fromValue, false);
                }
                c.toValue = null;
                break;
            case AppCriteriumOperatorEnum.CURRENTUSER:
                op = AppCriteriumOperatorEnum.EQUALS;
                if (session != null) {
                    // A path that ends at the person entity compares with the current person, any
                    // other with the account id. Without a session the value stays as given and
                    // only the operator becomes EQUALS.
                    c.fromValue = isPersonReference(path) ? session.getCurrentPerson() : session.getAccountID();
                }
                break;
            case AppCriteriumOperatorEnum.LASTDAYS:
            case AppCriteriumOperatorEnum.NEXTDAYS:
                // the query knows no operator of its own for them (AppWhereSQL): a range of days
                int[] range = dayRange(operator, fromValue);
                c.fromValue = new Integer(range[0]);
                c.toValue = new Integer(range[1]);
                // The rewritten values are day offsets from today, with the end exclusive, as
                // dayRange gives them.
                op = AppCriteriumOperatorEnum.BETWEEN;
                break;
            default:
                // This test needs TODAY to NEXTMONTH to be one unbroken block of constants. These
                // operators keep their own operator and only get the day range as their values.
                if (operator >= AppCriteriumOperatorEnum.TODAY && operator <= AppCriteriumOperatorEnum.NEXTMONTH) {
                    int[] days = dayRange(operator, fromValue);
                    c.fromValue = new Integer(days[0]);
                    c.toValue = new Integer(days[1]);
                }
                break;
        }
        // Only EQUALS with a list, CONTAINS with an empty list, CURRENTUSER, LASTDAYS and NEXTDAYS
        // change the operator. Every other operator is kept as given.
        c.criteriumOperator = op;
        return c;
    }

    /**
     * For "contains": a text gets * around it (unless it has wildcards); any other single value
     * becomes a list of one.
     */
    private static Object listOrText(Object value, boolean wildcards) {
        if (value instanceof String) {
            String s = (String) value;
            if (wildcards && s.indexOf('*') < 0 && s.indexOf('?') < 0) {
                return "*" + s + "*";
            }
            return s;
        }
        if (value == null || value instanceof Object[]) {
            return value;
        }
        if (value instanceof AppOID) {
            // A single id becomes an AppOID[], not an Object[], so the list keeps the id array
            // type.
            return new AppOID[] {(AppOID) value};
        }
        return new Object[] {value};
    }

    private static boolean isPersonReference(AppOID[] path) {
        if (path == null || path.length == 0) {
            return false;
        }
        AppAttributeInfo ai = AppObjectModel.getAttributeInfo(path[path.length - 1]);
        AppEntityInfo to = ai == null ? null : ai.getEntityToInfo();
        return to != null && to.getID().longValue() == PERSON_ENTITY;
    }

    /** the entity of persons */
    private static final long PERSON_ENTITY = 555155484L;

    /**
     * The days (relative to today, the end exclusive) of a relative date operator. A week starts
     * on Monday.
     */
    static int[] dayRange(int operator, Object value) {
        AppCalendar now = new AppCalendar();
        // days since Monday (getDayOfWeek gives 0 for Sunday)
        int dow = (now.getDayOfWeek() + 6) % 7;
        // The days since the first of the month. On the 10th, dom is 9.
        int dom = now.getDay() - 1;
        // A value that is not a Number counts as 0, so LASTDAYS and NEXTDAYS then cover only
        // today, {0, 1}.
        int n = (value instanceof Number) ? ((Number) value).intValue() : 0;
        switch (operator) {
            case AppCriteriumOperatorEnum.TODAY:
                return new int[] {0, 1};
            case AppCriteriumOperatorEnum.YESTERDAY:
                return new int[] {-1, 0};
            case AppCriteriumOperatorEnum.TOMORROW:
                return new int[] {1, 2};
            case AppCriteriumOperatorEnum.THISWEEK:
                // On a Wednesday dow is 2, so this gives {-2, 5}: Monday up to, but not including,
                // next Monday.
                return new int[] {-dow, 7 - dow};
            case AppCriteriumOperatorEnum.LASTWEEK:
                return new int[] {-dow - 7, -dow};
            case AppCriteriumOperatorEnum.NEXTWEEK:
                return new int[] {7 - dow, 14 - dow};
            case AppCriteriumOperatorEnum.THISMONTH:
                // On the 10th of a 30-day month this gives {-9, 21}.
                return new int[] {-dom, -dom + now.getDaysInMonth(0)};
            case AppCriteriumOperatorEnum.LASTMONTH:
                return new int[] {-dom - now.getDaysInMonth(-1), -dom};
            case AppCriteriumOperatorEnum.NEXTMONTH: {
                int thisMonth = now.getDaysInMonth(0);
                return new int[] {-dom + thisMonth, -dom + thisMonth + now.getDaysInMonth(1)};
            }
            case AppCriteriumOperatorEnum.LASTDAYS:
                // With n = 3 this gives {-3, 1}: the three days before today, and today.
                return new int[] {-n, 1};
            case AppCriteriumOperatorEnum.NEXTDAYS:
            default:
                // With n = 3 this gives {0, 4}: today and the next three days.
                return new int[] {0, n + 1};
        }
    }

    /**
     * The ids of the chunk with the index (each chunk holds at most 512 ids), null when there
     * is no such chunk.
     */
    public static AppOID[] getChunk(AppOID[] ids, int index) {
        if (ids == null || index < 0) {
            return null;
        }
        int start = index * CHUNK_SIZE;
        if (start >= ids.length) {
            return null;
        }
        // With 1300 ids, index 2 starts at 1024 and holds 276 ids, and index 3 gives null.
        int len = Math.min(CHUNK_SIZE, ids.length - start);
        AppOID[] chunk = new AppOID[len];
        System.arraycopy(ids, start, chunk, 0, len);
        return chunk;
    }

    // ---------------------------------------------------------------- values

    /**
     * Sets the attribute and the value (the range end is cleared).
     */
    public void putValue(long attribute, Object value) {
        putValue(new AppOID[] {AppOIDPool.getOID(attribute)}, value);
    }

    public void putValue(long[] path, Object value) {
        putValue(toPath(path), value);
    }

    public void putValue(AppOID[] path, Object value) {
        this.attribute = path;
        this.fromValue = value;
        this.toValue = null;
        // A criterium is either a comparison on a path or a nested where, so setting one clears
        // the other. The operator, negator and function are kept.
        this.subWhere = null;
    }

    /**
     * Makes this a criterium of the nested where.
     */
    public void putValue(AppWhere where) {
        // The path and both values are cleared, so text and save see only the nested where.
        this.subWhere = where;
        this.attribute = null;
        this.fromValue = null;
        this.toValue = null;
    }

    public AppOID[] getAttribute() {
        return attribute;
    }

    /**
     * The value (the start of a range).
     */
    public Object getValue() {
        return fromValue;
    }

    public Object getFromValue() {
        return fromValue;
    }

    public Object getToValue() {
        return toValue;
    }

    public AppWhere getSubWhere() {
        return subWhere;
    }

    /**
     * The operator of AppCriteriumOperatorEnum, -1 when the comparison follows the value.
     */
    public int getCriteriumOperator() {
        return criteriumOperator;
    }

    public void setCriteriumOperator(int criteriumOperator) {
        this.criteriumOperator = criteriumOperator;
    }

    public boolean getNegator() {
        return negator;
    }

    public void setNegator(boolean negator) {
        this.negator = negator;
    }

    /**
     * The function applied to the column (1 count, 2 sum, 3 average, 4 minimum, 5 maximum, 6 to
     * 20 date parts, 21 length), 0 for none.
     */
    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    /**
     * How this criterium joins the ones before it: 1 AND, 2 OR.
     */
    public int getWhereOperator() {
        return whereOperator;
    }

    /**
     * Package access only: the where that holds the criterium sets how it joins, 1 for AND or 2
     * for OR, with AND as the default.
     */
    void setWhereOperator(int whereOperator) {
        this.whereOperator = whereOperator;
    }

    /**
     * Puts the relation attribute in front of the attribute paths.
     */
    void prefix(AppOID relation) {
        if (attribute != null) {
            // A new array is built, so the previous path array is left unchanged.
            AppOID[] p = new AppOID[attribute.length + 1];
            p[0] = relation;
            System.arraycopy(attribute, 0, p, 1, attribute.length);
            attribute = p;
        }
        if (subWhere != null) {
            // The clone is prefixed and kept in place of the where held before. Each nested
            // criterium prefixes its own path and its own nested where, so the relation reaches
            // every depth.
            AppWhere w = (AppWhere) subWhere.clone();
            for (int i = 0; i < w.getSize(); i++) {
                w.getValue(i).prefix(relation);
            }
            subWhere = w;
        }
    }

    public Object clone() {
        try {
            AppCriterium c = (AppCriterium) super.clone();
            if (attribute != null) {
                // The path, the nested where and a list fromValue are cloned. A toValue and a
                // fromValue that is not a list are shared with the copy.
                c.attribute = attribute.clone();
            }
            if (subWhere != null) {
                c.subWhere = (AppWhere) subWhere.clone();
            }
            if (fromValue instanceof Object[]) {
                c.fromValue = ((Object[]) fromValue).clone();
            }
            return c;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof AppCriterium)) {
            return false;
        }
        AppCriterium c = (AppCriterium) o;
        return com.hp.ifc.util.AppUtilities.equals(attribute, c.attribute)
                && com.hp.ifc.util.AppUtilities.equals(fromValue, c.fromValue)
                && com.hp.ifc.util.AppUtilities.equals(toValue, c.toValue)
                && com.hp.ifc.util.AppUtilities.equals(subWhere, c.subWhere)
                && criteriumOperator == c.criteriumOperator && negator == c.negator
                && function == c.function && whereOperator == c.whereOperator;
    }

    public int hashCode() {
        // Only the operator, the negator and the path go into the hash. Criteria that are equal by
        // equals therefore hash alike, while the values, the function and the nested where do not
        // change the hash.
        int h = criteriumOperator * 31 + (negator ? 1 : 0);
        if (attribute != null) {
            for (int i = 0; i < attribute.length; i++) {
                h = h * 31 + (attribute[i] == null ? 0 : attribute[i].hashCode());
            }
        }
        return h;
    }

    public String toString() {
        return text(false);
    }

    /**
     * The criterium with the names of its attributes, for traces.
     */
    public String toStringEx() {
        return text(true);
    }

    private String text(boolean names) {
        StringBuffer sb = new StringBuffer();
        if (negator) {
            sb.append("NOT ");
        }
        if (subWhere != null) {
            sb.append('(').append(names ? subWhere.toStringEx() : subWhere.toString()).append(')');
            // A nested where is printed alone; its path, values and function are not shown.
            return sb.toString();
        }
        if (attribute != null) {
            for (int i = 0; i < attribute.length; i++) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(names ? AppAttributeSelection.name(attribute[i]) : String.valueOf(attribute[i]));
            }
        }
        if (criteriumOperator >= 0) {
            sb.append(" op").append(criteriumOperator);
        }
        sb.append(' ').append(valueText(fromValue));
        if (toValue != null) {
            sb.append(" .. ").append(valueText(toValue));
        }
        if (function != 0) {
            sb.append(" function ").append(function);
        }
        return sb.toString();
    }

    private static String valueText(Object v) {
        if (v instanceof Object[]) {
            return com.hp.ifc.util.AppUtilities.toString((Object[]) v);
        }
        return String.valueOf(v);
    }

    // ---------------------------------------------------------------- marshalling

    public void marshal(IAppDataStream stream) throws IOException {
        save(stream);
    }

    public void unmarshal(IAppDataStream stream) throws IOException, ClassNotFoundException {
        load(stream);
    }

    public void save(IAppDataStream s) {
        // load reads the fields in exactly this order. Changing the order or adding a field breaks
        // every stream written before the change.
        AppStreamer.writeValue(s, attribute);
        AppStreamer.writeValue(s, fromValue);
        AppStreamer.writeValue(s, toValue);
        s.writeInt(criteriumOperator);
        s.writeBoolean(negator);
        s.writeInt(function);
        s.writeInt(whereOperator);
        // The flag goes first so load knows whether a nested where follows.
        s.writeBoolean(subWhere != null);
        if (subWhere != null) {
            subWhere.save(s);
        }
    }

    public void load(IAppDataStream s) {
        attribute = (AppOID[]) AppStreamer.readValue(s);
        fromValue = AppStreamer.readValue(s);
        toValue = AppStreamer.readValue(s);
        criteriumOperator = s.readInt();
        negator = s.readBoolean();
        function = s.readInt();
        whereOperator = s.readInt();
        if (s.readBoolean()) {
            // A fresh AppWhere is filled, so a where held before is not reused.
            subWhere = new AppWhere();
            subWhere.load(s);
        } else {
            subWhere = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        save(new AppDataStream(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        load(new AppDataStream(in));
    }
}
