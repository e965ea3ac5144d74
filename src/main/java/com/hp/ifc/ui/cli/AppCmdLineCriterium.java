package com.hp.ifc.ui.cli;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;

/**
 * One criterium of a command line: a dotted attribute path ("caller.name"), an operator and a
 * value, and whether it fills a new form ('+') or an advanced fill ('*'). AppCmdLineCriteria
 * parses the text into the package fields; setOIDs resolves the path against the entity.
 */
public class AppCmdLineCriterium {
    /** system type of a reference to one entity */
    private static final long ENTITY_REF = 372965377L;
    /** system type of a reference to a set of entities */
    private static final long ENTITY_SET_REF = 372965378L;

    /** bracketed operator names, at the index of their operator value */
    private static final String[] OPERATOR_NAMES = {
        "equals", "notequals", "greaterthan", "lessthan", "greaterorequalthan", "lessorequalthan",
        "between", "notbetween", "contains", "notcontains", "currentuser", "isnull", "notnull",
        "notequalsornull", "today", "yesterday", "tomorrow", "thisweek", "lastweek", "nextweek",
        "thismonth", "lastmonth", "nextmonth", "lastdays", "nextdays", "startswith", "in",
        "inwithchildren", "notinwithchildren"};

    /** use as fill value of a new form */
    boolean fill;
    /** fill through the advanced fill (a form for the referenced entity) */
    boolean advFill;
    /** set while AppCmdLineFillers groups the criteria */
    boolean handled;
    /** the attribute path as typed */
    String name;
    /** the operator as typed, without brackets; null when none was given */
    String operator;
    /** the value as typed; null when none was given */
    String value;

    private AppOID[] oids;

    /**
     * Resolves the attribute path from the entity on. A path that ends on a reference is led on
     * to the text of the code, or to the search attribute of the entity referred to, so that the
     * value is compared with what the user sees. An unknown name leaves the OIDs null.
     */
    void setOIDs(AppEntityInfo entity) {
        // Cleared first, so a failed lookup leaves null and not the path of an earlier call.
        this.oids = null;
        if (entity == null || this.name == null) {
            return;
        }
        // The name is trimmed, and only the first of the paths found is used.
        AppOID[][] paths = entity.getAttribsSetFromAttributeName(this.name.trim());
        if (paths == null || paths.length == 0 || paths[0] == null || paths[0].length == 0) {
            return;
        }
        AppOID[] path = paths[0];
        AppAttributeInfo last = AppObjectModel.getAttributeInfo(path[path.length - 1]);
        // Only a single reference is led on; a reference to a set keeps its path as it is.
        if (last != null && last.getSystemType() == ENTITY_REF && last.getEntityToInfo() != null) {
            AppEntityInfo target = last.getEntityToInfo();
            // A code entity is compared by its shown text, any other by its search attribute. With
            // neither, the path stays on the reference. For example, [caller] becomes [caller,
            // search attribute], length 1 to 2.
            AppOID next = target.isCode() ? target.getDefaultShowAttributeID() : target.getSearchAttributeID();
            if (next != null) {
                AppOID[] longer = new AppOID[path.length + 1];
                System.arraycopy(path, 0, longer, 0, path.length);
                longer[path.length] = next;
                path = longer;
            }
        }
        this.oids = path;
    }

    /**
     * The same criterium one level down: the path without its first attribute.
     */
    AppCmdLineCriterium buildChildCriterium() {
        // handled is not copied, so the child starts unhandled.
        AppCmdLineCriterium child = new AppCmdLineCriterium();
        child.fill = this.fill;
        child.advFill = this.advFill;
        child.operator = this.operator;
        child.value = this.value;
        if (this.name != null) {
            int dot = this.name.indexOf('.');
            // "caller.name" gives "name"; a name without a dot gives "".
            child.name = dot < 0 ? "" : this.name.substring(dot + 1);
        }
        // [a, b, c] gives [b, c]. A one-element path leaves the child's OIDs null, as for an
        // unknown name.
        if (this.oids != null && this.oids.length > 1) {
            child.oids = new AppOID[this.oids.length - 1];
            System.arraycopy(this.oids, 1, child.oids, 0, child.oids.length);
        }
        return child;
    }

    /**
     * @return the resolved attribute path, null when the name is unknown
     */
    public AppOID[] getOIDs() {
        return this.oids;
    }

    /**
     * @return the attribute at that place of the path, null when there is none
     */
    public AppOID getOid(int index) {
        if (this.oids == null || index < 0 || index >= this.oids.length) {
            return null;
        }
        return this.oids[index];
    }

    /**
     * @return the attribute of the entity itself (first of the path)
     */
    public AppOID getMainOid() {
        return this.getOid(0);
    }

    /**
     * @return the last attribute of the path
     */
    public AppOID getLastOid() {
        return this.oids == null ? null : this.getOid(this.oids.length - 1);
    }

    /**
     * @return whether the path goes on beyond the entity's own attribute
     */
    public boolean hasChildOid() {
        return this.oids != null && this.oids.length > 1;
    }

    public boolean isAggregation() {
        AppAttributeInfo main = this.getMainAttribute();
        return main != null && main.isAggregation();
    }

    public boolean isEntitySet() {
        AppAttributeInfo main = this.getMainAttribute();
        return main != null && main.getSystemType() == ENTITY_SET_REF;
    }

    private AppAttributeInfo getMainAttribute() {
        AppOID main = this.getMainOid();
        return main == null ? null : AppObjectModel.getAttributeInfo(main);
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The operator as value of AppCriteriumOperatorEnum: = != &gt; &lt; &gt;= &lt;=, '#'
     * contains, '!#' does not contain, '%' starts with, '!' not equal, or a bracketed name of the
     * enumeration ("[isnull]"; "[like]" is contains). No operator means equals.
     * @throws an AppMsg for an operator that is not known
     */
    public int getOperatorEnum() {
        // Symbols must match exactly: " >" with a blank falls through to the name lookup and fails
        // there.
        if (this.operator == null || this.operator.length() == 0 || this.operator.equals("=")) {
            return AppCriteriumOperatorEnum.EQUALS;
        }
        // A lone '!' also means not equal.
        if (this.operator.equals("!=") || this.operator.equals("!")) {
            return AppCriteriumOperatorEnum.NOTEQUALS;
        }
        if (this.operator.equals(">")) {
            return AppCriteriumOperatorEnum.GREATERTHAN;
        }
        if (this.operator.equals("<")) {
            return AppCriteriumOperatorEnum.LESSTHAN;
        }
        if (this.operator.equals(">=")) {
            return AppCriteriumOperatorEnum.GREATEROREQUALTHAN;
        }
        if (this.operator.equals("<=")) {
            return AppCriteriumOperatorEnum.LESSOREQUALTHAN;
        }
        if (this.operator.equals("#")) {
            return AppCriteriumOperatorEnum.CONTAINS;
        }
        if (this.operator.equals("!#")) {
            return AppCriteriumOperatorEnum.NOTCONTAINS;
        }
        if (this.operator.equals("%")) {
            return AppCriteriumOperatorEnum.STARTSWITH;
        }
        String op = this.operator.trim().toLowerCase();
        // "like" has no entry in OPERATOR_NAMES, so it is mapped before the lookup.
        if (op.equals("like")) {
            return AppCriteriumOperatorEnum.CONTAINS;
        }
        int i = 0;
        // The index is returned as the enumeration value. OPERATOR_NAMES must keep the
        // enumeration's order, or every operator after an inserted or moved name shifts.
        while (i < OPERATOR_NAMES.length) {
            if (OPERATOR_NAMES[i].equals(op)) {
                return i;
            }
            ++i;
        }
        // An unknown name fails instead of falling back to equals.
        throw AppMsg.create(281478328025102L, this.operator);
    }
}
