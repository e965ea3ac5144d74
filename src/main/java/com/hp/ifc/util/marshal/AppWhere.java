package com.hp.ifc.util.marshal;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * The condition of a query: a list of criteria, each joined to the ones before it by its where
 * operator (AppWhereOperatorEnum: 1 AND, 2 OR). A criterium can hold a nested where, which is
 * evaluated as one term.
 */
public class AppWhere implements IAppMarshal, Cloneable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private Vector criteria;
    private boolean matchCase = false;

    public AppWhere() {
        criteria = new Vector();
    }

    public AppWhere(int initialCapacity) {
        criteria = new Vector(Math.max(initialCapacity, 1));
    }

    public AppWhere(int initialCapacity, int capacityIncrement) {
        criteria = new Vector(Math.max(initialCapacity, 1), capacityIncrement);
    }

    /**
     * A where with one criterium: the attribute has the value.
     */
    public AppWhere(long attribute, Object value) {
        this();
        // With a single criterium the operator has no effect: toString never prints the operator
        // of the first criterium.
        putValue(AppWhereOperatorEnum.crtAnd, new AppCriterium(attribute, value));
    }

    /**
     * Appends a criterium, joined by the where operator (1 AND, 2 OR).
     */
    public synchronized void putValue(int whereOperator, AppCriterium criterium) {
        // The check runs before the criterium is touched, so an invalid operator leaves both this
        // where and the criterium unchanged.
        if (!AppWhereOperatorEnum.valid(whereOperator)) {
            throw new IllegalArgumentException("Invalid where operator " + whereOperator);
        }
        // The criterium keeps the operator it is given, so appending it to a second where would
        // change its operator there too.
        criterium.setWhereOperator(whereOperator);
        criteria.addElement(criterium);
    }

    /**
     * Appends the criteria of the where as conditions on the objects reached through the
     * relation attribute (the attribute paths of the criteria are prefixed by it), ANDed as one
     * term.
     */
    public synchronized void putValue(AppOID relation, AppWhere where) {
        // prefix changes the criteria in place. Working on a clone keeps the caller's where on its
        // own, unprefixed attribute paths.
        AppWhere prefixed = (AppWhere) where.clone();
        prefixed.prefix(relation);
        putValue(AppWhereOperatorEnum.crtAnd, new AppCriterium(prefixed));
    }

    private void prefix(AppOID relation) {
        for (int i = 0; i < criteria.size(); i++) {
            ((AppCriterium) criteria.elementAt(i)).prefix(relation);
        }
    }

    /**
     * ANDs the other where to this one as one term.
     */
    public synchronized void merge(AppWhere other) {
        if (other == null || other.isEmpty()) {
            return;
        }
        // An empty where takes the other's criteria directly instead of nesting them. It also
        // takes the other's matchCase; when nested, the other's matchCase stays inside the nested
        // where.
        if (isEmpty()) {
            for (int i = 0; i < other.getSize(); i++) {
                criteria.addElement(((AppCriterium) other.getValue(i).clone()));
            }
            matchCase = other.matchCase;
        } else {
            // Cloned so later changes to the other where do not reach this one.
            putValue(AppWhereOperatorEnum.crtAnd, new AppCriterium((AppWhere) other.clone()));
        }
    }

    public synchronized int getSize() {
        return criteria.size();
    }

    public synchronized boolean isEmpty() {
        return criteria.isEmpty();
    }

    /**
     * The criterium at the index, null when the index is out of range.
     */
    public synchronized AppCriterium getValue(int index) {
        // An out-of-range index gives null here. removeValueAt throws instead
        // (ArrayIndexOutOfBoundsException from Vector).
        if (index < 0 || index >= criteria.size()) {
            return null;
        }
        return (AppCriterium) criteria.elementAt(index);
    }

    public synchronized void removeValueAt(int index) {
        criteria.removeElementAt(index);
    }

    /**
     * Whether text comparisons respect upper and lower case.
     */
    public boolean getMatchCase() {
        return matchCase;
    }

    public void setMatchCase(boolean matchCase) {
        this.matchCase = matchCase;
    }

    /**
     * A deep copy: the criteria are copied too.
     */
    public synchronized Object clone() {
        try {
            AppWhere w = (AppWhere) super.clone();
            // super.clone shares the criteria vector. A new one is needed so the copy and the
            // original can change apart.
            w.criteria = new Vector(Math.max(criteria.size(), 1));
            for (int i = 0; i < criteria.size(); i++) {
                w.criteria.addElement(((AppCriterium) criteria.elementAt(i)).clone());
            }
            return w;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public synchronized boolean equals(Object o) {
        if (!(o instanceof AppWhere)) {
            return false;
        }
        AppWhere w = (AppWhere) o;
        // hashCode leaves out matchCase. That still keeps equal wheres at equal hashes.
        return matchCase == w.matchCase && criteria.equals(w.criteria);
    }

    public synchronized int hashCode() {
        return criteria.hashCode();
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < criteria.size(); i++) {
            AppCriterium c = (AppCriterium) criteria.elementAt(i);
            if (i > 0) {
                // Any operator other than OR prints as AND.
                sb.append(c.getWhereOperator() == AppWhereOperatorEnum.crtOr ? " OR " : " AND ");
            }
            sb.append(c.toString());
        }
        return sb.toString();
    }

    /**
     * The where with the names of its attributes, for traces.
     */
    public synchronized String toStringEx() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < criteria.size(); i++) {
            AppCriterium c = (AppCriterium) criteria.elementAt(i);
            if (i > 0) {
                sb.append(c.getWhereOperator() == AppWhereOperatorEnum.crtOr ? " OR " : " AND ");
            }
            sb.append(c.toStringEx());
        }
        return sb.toString();
    }

    public void marshal(IAppDataStream stream) throws IOException {
        save(stream);
    }

    public void unmarshal(IAppDataStream stream) throws IOException, ClassNotFoundException {
        load(stream);
    }

    public synchronized void save(IAppDataStream s) {
        // Format: matchCase, the count, then each criterium. load reads them in the same order.
        s.writeBoolean(matchCase);
        s.writeInt(criteria.size());
        for (int i = 0; i < criteria.size(); i++) {
            ((AppCriterium) criteria.elementAt(i)).save(s);
        }
    }

    public synchronized void load(IAppDataStream s) {
        matchCase = s.readBoolean();
        int n = s.readInt();
        // A negative count gives an empty where; Math.max keeps Vector from throwing.
        criteria = new Vector(Math.max(n, 1));
        for (int i = 0; i < n; i++) {
            AppCriterium c = new AppCriterium();
            c.load(s);
            criteria.addElement(c);
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        save(new AppDataStream(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        load(new AppDataStream(in));
    }
}
