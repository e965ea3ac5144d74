/*
 * Parses command-line criterion strings of the form [+|*]name[operator]value into
 * AppCmdLineCriterium objects, resolves their attribute OIDs against an entity, and turns them
 * into an AppWhere query. The fill, advanced-fill and child subsets are each built on first
 * request and cached, as new instances holding the same criterium objects; child ones come from
 * buildChildCriterium. getWhere chooses per criterium between a code-text condition, an entity
 * search-code condition and a plain comparison.
 */
package com.hp.ifc.ui.cli;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

public class AppCmdLineCriteria {
    private AppCmdLineCriterium[] critList;
    private AppCmdLineCriteria fillCriteria;
    private AppCmdLineCriteria advFillCriteria;
    private AppCmdLineCriteria childCriteria;
    private AppWhere where;

    private void findAttributeAppOIDs(AppEntityInfo entity) {
        int crit = 0;
        while (crit < this.critList.length) {
            this.critList[crit++].setOIDs(entity);
        }
    }

    public AppCmdLineCriteria getFillCriteria() {
        if (this.fillCriteria == null) {
            Vector critVector = new Vector();
            int crit = 0;
            while (crit < this.critList.length) {
                // Because the parser sets fill for both '+' and '*', this subset also contains
                // every advanced-fill criterium.
                if (this.critList[crit].fill) {
                    critVector.addElement(this.critList[crit]);
                }
                crit++;
            }
            this.fillCriteria = new AppCmdLineCriteria(critVector);
        }
        return this.fillCriteria;
    }

    public AppCmdLineCriteria(AppEntityInfo entityinfo, String[] criteriaList) {
        // Parsing must come first, since findAttributeAppOIDs walks the array it creates.
        this.parseAppCmdLineCriteria(criteriaList);
        this.findAttributeAppOIDs(entityinfo);
    }

    public AppCmdLineCriteria(Vector critVector) {
        // This constructor copies the elements without resolving OIDs; the criterium objects keep
        // whatever setOIDs already stored in them.
        this.critList = new AppCmdLineCriterium[critVector.size()];
        int crit = 0;
        while (crit < this.critList.length) {
            this.critList[crit] = (AppCmdLineCriterium) critVector.elementAt(crit);
            ++crit;
        }
    }

    public AppCmdLineCriterium[] getCriteriumList() {
        return this.critList;
    }

    public AppCmdLineCriteria getChildCriteria() {
        if (this.childCriteria == null) {
            Vector cVector = new Vector();
            int cName = 0;
            while (cName < this.critList.length) {
                cVector.addElement(this.critList[cName].buildChildCriterium());
                ++cName;
            }
            this.childCriteria = new AppCmdLineCriteria(cVector);
        }
        return this.childCriteria;
    }

    private void parseAppCmdLineCriteria(String[] criteriaList) {
        this.critList = new AppCmdLineCriterium[criteriaList.length];
        int s = 0;
        while (s < this.critList.length) {
            this.critList[s] = new AppCmdLineCriterium();
            char[] criteria = criteriaList[s].toCharArray();
            int startPos = 0;
            int length = criteria.length;
            int endPos = length;
            // a leading '+' marks a fill criterium, '*' an advanced fill criterium
            if (length > 0 && (criteria[0] == '+' || criteria[0] == '*')) {
                if (criteria[0] == '*') {
                    this.critList[s].advFill = true;
                }
                this.critList[s].fill = true;
                startPos = 1;
            }
            int index = startPos;
            // The scan stops at the first operator character; if there is none, endPos stays at
            // length, the whole rest is the name and no value is set.
            while (endPos == length && index < length) {
                switch (criteria[index]) {
                    case '!':
                    case '#':
                    case '%':
                    case '<':
                    case '=':
                    case '>':
                    case '[':
                        endPos = index;
                        break;
                }
                ++index;
            }
            // Example: for "+Name>=abc" (length 10) fill is set and startPos is 1; the scan stops
            // at '>' with endPos 5, so name is "Name", the switch extends endPos to 7, operator is
            // ">=" and value "abc".
            this.critList[s].name = criteriaList[s].substring(startPos, endPos);
            // An operator is parsed only when a character follows its first one; '=', '#' and '%'
            // stay one character, while '!' before '#', '%' or '=' and '<' or '>' before '=' take
            // two.
            if (endPos < length - 1) {
                int opPos = endPos;
                int opLength = ++endPos;
                switch (criteria[opPos]) {
                    case '!': {
                        switch (criteria[opLength]) {
                            case '#':
                            case '%':
                            case '=': {
                                ++endPos;
                            }
                        }
                        break;
                    }
                    case '<':
                    case '>': {
                        if (criteria[opLength] == '=') {
                            ++endPos;
                        }
                        break;
                    }
                    // Example: for "x[lk]v" opPos moves to 2, the loop stops at ']' with endPos 4,
                    // operator becomes "lk" and the ']' is skipped, so value is "v".
                    case '[': {
                        // bracketed operator: the text up to ']' is the operator
                        ++opPos;
                        while (++endPos < length && criteria[endPos] != ']') {
                        }
                    }
                }
                // endPos reaches length when a bracket has no closing ']' or a two-character
                // operator ends the string, as in "a>="; the whole criterion then goes into the
                // message.
                if (endPos >= length) {
                    throw AppMsg.create(281478330974210L, criteriaList[s].substring(0, length));
                }
                this.critList[s].operator = criteriaList[s].substring(opPos, endPos);
                if (criteria[endPos] == ']') {
                    ++endPos;
                }
            }
            // When the operator character is the last one, as in "a=", no operator is set and that
            // character becomes the value.
            if (endPos < length) {
                this.critList[s].value = criteriaList[s].substring(endPos, length);
            }
            ++s;
        }
    }

    public AppWhere getWhere() {
        if (this.where == null) {
            this.where = new AppWhere();
            int c = 0;
            while (c < this.critList.length) {
                AppConditionInfo codeCondition;
                AppCmdLineCriterium crit = this.critList[c];
                // Criteria whose OIDs were not resolved add nothing to the query.
                if (crit.getOIDs() != null) {
                    try {
                        AppOID[] oids = crit.getOIDs();
                        int operator = crit.getOperatorEnum();
                        String value = crit.getValue();
                        // Operators 0 and 1 on a code-text path become code-id conditions,
                        // operator 0 on an entity search code becomes a search condition, and
                        // anything else a plain comparison of path, operator and value.
                        codeCondition = AppCodes.isCodeText(oids) && (operator == 0 || operator == 1) ? AppCmdLineCriteria.getCodeCondition(oids, operator, value) : (operator == 0 && this.isEntitySearchCode(oids) ? this.getSearchCodeCondition(oids, value) : new AppConditionInfo(oids, operator, value, null));
                        if (codeCondition != null) {
                            this.where.putValue(1, codeCondition.toCriterium(null, AppUIManager.getSession()));
                        }
                    } catch (Throwable t) {
                        // Any failure while building a condition is reported with the raw operator
                        // text of that criterium.
                        throw AppMsg.create(281478328025102L, this.critList[c].operator);
                    }
                }
                ++c;
            }
        }
        return this.where;
    }

    public static AppConditionInfo getCodeCondition(AppOID[] oids, int operMask, String code) {
        AppConditionInfo codeCondition = null;
        // The code text is matched on the attribute before the last path element, and the
        // condition uses that shortened path.
        AppOID[] attrPath = AppUtilities.removeLastAttribute(oids);
        AppCodes.Code[] codeList = AppCodes.getCode(AppUIManager.getSession(), AppObjectModel.getAttributeInfo(attrPath[attrPath.length - 1]), code);
        // With no matching code, operator 0 compares against the fixed id -999 and operator 1 gets
        // operator 12 with no value; other operators return null, which getWhere skips.
        if (codeList == null || codeList.length == 0) {
            if (operMask == 0) {
                codeCondition = new AppConditionInfo(attrPath, operMask, new AppOID(-999L), null);
            } else if (operMask == 1) {
                codeCondition = new AppConditionInfo(attrPath, 12, null);
            }
        } else if (codeList.length == 1) {
            codeCondition = new AppConditionInfo(attrPath, operMask, codeList[0].getID(), null);
        } else {
            // Several matching codes become one condition over the list of their ids.
            AppOID[] idList = new AppOID[codeList.length];
            int i = 0;
            while (i < idList.length) {
                idList[i] = codeList[i].getID();
                ++i;
            }
            codeCondition = new AppConditionInfo(attrPath, operMask, idList);
        }
        return codeCondition;
    }

    private AppConditionInfo getSearchCodeCondition(AppOID[] oids, String code) {
        // The second-last OID is the reference attribute; its target entity is searched for
        // entries whose last attribute equals the code text.
        AppAttributeInfo srcAttr = AppObjectModel.getAttributeInfo((oids[oids.length - 2]));
        AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(srcAttr.getEntityToInfo().getID());
        AppWhere criterium = new AppWhere();
        criterium.putValue(1, new AppCriterium(new AppOID[] { oids[oids.length - 1] }, code));
        IAppEntitySet entitySet = entityHome.find(new AppAttributeSelection(), criterium);
        // Example: 6 hits keep a text comparison on the full path, 3 hits become a condition on
        // the shortened path with those 3 ids, and 0 hits compare against -999.
        if (entitySet != null && entitySet.getEntityCount() > 5) {
            return new AppConditionInfo(oids, 0, code, null);
        }
        AppOID[] attrPath = AppUtilities.removeLastAttribute(oids);
        if (entitySet == null || entitySet.getEntityCount() == 0) {
            return new AppConditionInfo(attrPath, 0, new AppOID(-999L), null);
        }
        return new AppConditionInfo(attrPath, 0, entitySet.getIdList());
    }

    public AppCmdLineCriteria getAdvFillCriteria() {
        if (this.advFillCriteria == null) {
            Vector critVector = new Vector();
            int crit = 0;
            while (crit < this.critList.length) {
                if (this.critList[crit].advFill) {
                    critVector.addElement(this.critList[crit]);
                }
                ++crit;
            }
            this.advFillCriteria = new AppCmdLineCriteria(critVector);
        }
        return this.advFillCriteria;
    }

    public int getLength() {
        return this.critList.length;
    }

    private boolean isEntitySearchCode(AppOID[] oids) {
        if (oids == null || oids.length < 2) {
            return false;
        }
        AppAttributeInfo lastAttr = AppObjectModel.getAttributeInfo(oids[oids.length - 2]);
        // The second-last attribute must have one specific system type, and the last OID must be
        // the search attribute of its target entity.
        if (lastAttr == null || lastAttr.getSystemType() != 372965377L) {
            return false;
        }
        if (!oids[oids.length-1].equals(lastAttr.getEntityToInfo().getSearchAttributeID())) {
            return false;
        }
        return true;
    }

}
