package com.hp.ifc.util.marshal;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * The attributes a query selects, in the order of the result columns. An element is an
 * attribute id (one column) or a sub-selection under the attribute of a relation (the columns of
 * the related entity, in its place). A sub-selection knows the attribute it hangs under (its
 * parent id).
 */
public class AppAttributeSelection implements IAppMarshal, Cloneable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /** AppOID or AppAttributeSelection elements */
    private Vector elements;
    /** the relation attribute this selection hangs under, null at the top */
    private AppOID parentId;

    public AppAttributeSelection() {
        elements = new Vector();
    }

    public AppAttributeSelection(int initialCapacity) {
        // Vector rejects a negative capacity; any value below 1 becomes 1.
        elements = new Vector(Math.max(initialCapacity, 1));
    }

    public AppAttributeSelection(int initialCapacity, int capacityIncrement) {
        elements = new Vector(Math.max(initialCapacity, 1), capacityIncrement);
    }

    /**
     * A selection of one attribute.
     */
    public AppAttributeSelection(long attribute) {
        this();
        putValue(attribute);
    }

    /**
     * A selection of one attribute.
     */
    public AppAttributeSelection(AppOID attribute) {
        this();
        putValue(attribute);
    }

    /**
     * A selection of the sub-selection under the relation attribute.
     */
    public AppAttributeSelection(long attribute, AppAttributeSelection sub) {
        this();
        putValue(attribute, sub);
    }

    // ---------------------------------------------------------------- building

    public synchronized void putValue(long attribute) {
        // The id comes from AppOIDPool, so one attribute value is always the same AppOID object.
        putValue(AppOIDPool.getOID(attribute));
    }

    /**
     * Appends an attribute (one column).
     */
    public synchronized void putValue(AppOID attribute) {
        // Repeats are not checked, so an attribute can be appended twice; putValueIfNotExists and
        // condense avoid that.
        elements.addElement(attribute);
    }

    public synchronized void putValue(long attribute, AppAttributeSelection sub) {
        putValue(AppOIDPool.getOID(attribute), sub);
    }

    /**
     * Appends the sub-selection under the relation attribute.
     */
    public synchronized void putValue(AppOID attribute, AppAttributeSelection sub) {
        // A null sub-selection becomes an empty one, so every sub-selection element is non-null.
        if (sub == null) {
            sub = new AppAttributeSelection();
        }
        // The given object itself is stored, not a copy, and its parent is set. Adding one object
        // under two attributes leaves it with the last.
        sub.parentId = attribute;
        elements.addElement(sub);
    }

    /**
     * Appends an attribute path: the last attribute under the sub-selections of the relations
     * before it (an existing sub-selection of the relation is used).
     */
    public synchronized void putValue(AppOID[] path) {
        if (path == null || path.length == 0) {
            return;
        }
        // {a, b, c} selects c inside the sub-selection under b, which sits inside the
        // sub-selection under a. A path of one attribute appends at this level.
        subSelectionFor(path).putValue(path[path.length - 1]);
    }

    private AppAttributeSelection subSelectionFor(AppOID[] path) {
        AppAttributeSelection sel = this;
        for (int i = 0; i < path.length - 1; i++) {
            AppAttributeSelection sub = null;
            for (int e = 0; e < sel.elements.size(); e++) {
                Object o = sel.elements.elementAt(e);
                // The first sub-selection under the relation is reused; a new one is created only
                // when there is none.
                if (o instanceof AppAttributeSelection && path[i].equals(((AppAttributeSelection) o).parentId)) {
                    sub = (AppAttributeSelection) o;
                    break;
                }
            }
            if (sub == null) {
                sub = new AppAttributeSelection();
                sel.putValue(path[i], sub);
            }
            sel = sub;
        }
        return sel;
    }

    public synchronized void putValueIfNotExists(long attribute) {
        putValueIfNotExists(AppOIDPool.getOID(attribute));
    }

    /**
     * Appends the attribute unless the selection holds it already; null adds nothing.
     */
    public synchronized void putValueIfNotExists(AppOID attribute) {
        // Only plain attributes at this level are checked; a sub-selection under the same
        // attribute does not count.
        if (attribute != null && !contains(attribute)) {
            putValue(attribute);
        }
    }

    public synchronized void putValueIfNotExists(long attribute, AppAttributeSelection sub) {
        putValueIfNotExists(AppOIDPool.getOID(attribute), sub);
    }

    /**
     * Appends the sub-selection unless there is one under the attribute already; then the
     * missing attributes of the given one are added to it.
     */
    public synchronized void putValueIfNotExists(AppOID attribute, AppAttributeSelection sub) {
        // When a sub-selection exists and the given one is null, nothing changes.
        int i = indexOfSubSelection(attribute);
        if (i < 0) {
            putValue(attribute, sub);
        } else if (sub != null) {
            ((AppAttributeSelection) elements.elementAt(i)).merge(sub);
        }
    }

    /**
     * Appends the attribute path unless the selection holds it already.
     */
    public synchronized void putValueIfNotExists(AppOID[] path) {
        if (path == null || path.length == 0) {
            return;
        }
        subSelectionFor(path).putValueIfNotExists(path[path.length - 1]);
    }

    /**
     * Adds the elements of the other selection that this one lacks; returns this selection.
     */
    public synchronized AppAttributeSelection merge(AppAttributeSelection other) {
        // Merging a selection into itself would add nothing, so it returns at once.
        if (other == null || other == this) {
            return this;
        }
        for (int i = 0; i < other.getSize(); i++) {
            Object o = other.elements.elementAt(i);
            if (o instanceof AppAttributeSelection) {
                AppAttributeSelection sub = (AppAttributeSelection) o;
                // A clone is added so the two selections share no sub-selection, and later changes
                // to one do not reach the other.
                putValueIfNotExists(sub.parentId, (AppAttributeSelection) sub.clone());
            } else {
                // Plain attributes already present are skipped; new ones are appended at the end,
                // after this selection's own elements.
                putValueIfNotExists((AppOID) o);
            }
        }
        return this;
    }

    /**
     * Removes the element at the index.
     */
    public synchronized void delete(int index) {
        elements.removeElementAt(index);
    }

    /**
     * A copy without repeated attributes; the sub-selections under the same attribute are
     * joined into one.
     */
    public synchronized AppAttributeSelection condense() {
        // The first occurrence of an element keeps its place: (a, 5:(x), 5:(x, y), a) condenses to
        // (a, 5:(x, y)).
        AppAttributeSelection result = new AppAttributeSelection(elements.size());
        result.parentId = parentId;
        for (int i = 0; i < elements.size(); i++) {
            Object o = elements.elementAt(i);
            if (o instanceof AppAttributeSelection) {
                // The sub-selection is condensed first, so its own repeats are gone before it is
                // joined.
                AppAttributeSelection sub = ((AppAttributeSelection) o).condense();
                int j = result.indexOfSubSelection(sub.parentId);
                if (j < 0) {
                    result.elements.addElement(sub);
                } else {
                    AppAttributeSelection joined = (AppAttributeSelection) result.elements.elementAt(j);
                    joined.merge(sub);
                    // The joined result is condensed again and replaces the element held at that
                    // place.
                    result.elements.setElementAt(joined.condense(), j);
                }
            } else if (!result.contains((AppOID) o)) {
                result.elements.addElement(o);
            }
        }
        return result;
    }

    /**
     * A copy without the sub-selections under entity set attributes (the relations that give
     * more than one row per object).
     */
    public synchronized AppAttributeSelection getAppAttributeSelectionExcludingEntitySet() {
        AppAttributeSelection result = new AppAttributeSelection(elements.size());
        result.parentId = parentId;
        for (int i = 0; i < elements.size(); i++) {
            Object o = elements.elementAt(i);
            if (o instanceof AppAttributeSelection) {
                AppAttributeSelection sub = (AppAttributeSelection) o;
                AppAttributeInfo ai = AppObjectModel.getAttributeInfo(sub.parentId);
                // Sub-selections under attributes of the entity-set system type are dropped with
                // all their columns. Those whose attribute the object model does not know are
                // kept.
                if (ai != null && ai.getSystemType() == ENTITY_SET) {
                    continue;
                }
                AppAttributeSelection copy = sub.getAppAttributeSelectionExcludingEntitySet();
                copy.parentId = sub.parentId;
                result.elements.addElement(copy);
            } else {
                result.elements.addElement(o);
            }
        }
        return result;
    }

    /** System type of the entity set attributes. */
    private static final long ENTITY_SET = 372965378L;

    // ---------------------------------------------------------------- reading

    /**
     * The number of elements (attributes and sub-selections) at this level.
     */
    public synchronized int getSize() {
        return elements.size();
    }

    /**
     * The number of columns, sub-selections counted with their columns.
     */
    public synchronized int getTotalSize() {
        int n = 0;
        for (int i = 0; i < elements.size(); i++) {
            Object o = elements.elementAt(i);
            // (a, 5:(x, 7:(y)), b) has 4 columns, while getSize gives 3.
            n += (o instanceof AppAttributeSelection) ? ((AppAttributeSelection) o).getTotalSize() : 1;
        }
        return n;
    }

    /**
     * The attribute of the element: the attribute itself, or the relation attribute of a
     * sub-selection.
     */
    public synchronized AppOID getAttributeId(int index) {
        Object o = elements.elementAt(index);
        // For a sub-selection this is the relation attribute, which is not a column of its own.
        return (o instanceof AppAttributeSelection) ? ((AppAttributeSelection) o).parentId : (AppOID) o;
    }

    /**
     * The sub-selection of the element, null for a plain attribute.
     */
    public synchronized AppAttributeSelection getSubSelection(int index) {
        Object o = elements.elementAt(index);
        return (o instanceof AppAttributeSelection) ? (AppAttributeSelection) o : null;
    }

    public synchronized boolean containsSubSelection(int index) {
        return elements.elementAt(index) instanceof AppAttributeSelection;
    }

    /**
     * The relation attribute this selection hangs under, null at the top.
     */
    public AppOID getParentId() {
        return parentId;
    }

    /**
     * Whether this level selects the attribute (as a plain attribute).
     */
    public synchronized boolean contains(AppOID attribute) {
        return elements.contains(attribute);
    }

    /**
     * The index of the element of the attribute at this level (a plain attribute or the
     * sub-selection under it), -1 if none.
     */
    public synchronized int indexOf(AppOID attribute) {
        for (int i = 0; i < elements.size(); i++) {
            // A null attribute never matches.
            if (attribute != null && attribute.equals(getAttributeId(i))) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfSubSelection(AppOID attribute) {
        for (int i = 0; i < elements.size(); i++) {
            Object o = elements.elementAt(i);
            if (o instanceof AppAttributeSelection && attribute != null
                    && attribute.equals(((AppAttributeSelection) o).parentId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The column of the attribute path in a result of this selection, -1 if the selection has
     * no such column.
     */
    public synchronized int indexOf(AppOID[] path) {
        if (path == null) {
            return -1;
        }
        // Every column path is built on each call, so the cost grows with the whole tree. For (a,
        // 5:(x)) the paths are {a} and {5, x}, and {5, x} is column 1.
        AppOID[][] columns = getAttribsSet();
        for (int i = 0; i < columns.length; i++) {
            // Lengths are compared first, so {5} does not match {5, x}.
            if (columns[i].length == path.length) {
                boolean same = true;
                for (int j = 0; j < path.length && same; j++) {
                    same = columns[i][j].equals(path[j]);
                }
                if (same) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The column of the plain attribute at this level, -1 if it is not selected here.
     */
    public synchronized int getPlace(AppOID attribute) {
        // A relation with a sub-selection has no column of its own, so it gives -1.
        return indexOf(new AppOID[] {attribute});
    }

    /**
     * The attribute path of every column, in the order of the columns.
     */
    public synchronized AppOID[][] getAttribsSet() {
        Vector paths = new Vector();
        // Elements are visited in order and depth first; the columns of a sub-selection take its
        // place.
        collect(new AppOID[0], paths);
        AppOID[][] a = new AppOID[paths.size()][];
        paths.copyInto(a);
        return a;
    }

    private void collect(AppOID[] prefix, Vector paths) {
        for (int i = 0; i < elements.size(); i++) {
            Object o = elements.elementAt(i);
            if (o instanceof AppAttributeSelection) {
                AppAttributeSelection sub = (AppAttributeSelection) o;
                sub.collect(append(prefix, sub.parentId), paths);
            } else {
                paths.addElement(append(prefix, (AppOID) o));
            }
        }
    }

    private static AppOID[] append(AppOID[] prefix, AppOID last) {
        // Each column gets a new array, so the returned paths share no arrays.
        AppOID[] a = new AppOID[prefix.length + 1];
        System.arraycopy(prefix, 0, a, 0, prefix.length);
        a[prefix.length] = last;
        return a;
    }

    /**
     * The last attribute of the path of every column, in the order of the columns.
     */
    public synchronized AppOID[] getAttributesArray() {
        AppOID[][] paths = getAttribsSet();
        AppOID[] a = new AppOID[paths.length];
        for (int i = 0; i < paths.length; i++) {
            // Every path holds at least one attribute, since collect always appends one.
            a[i] = paths[i][paths[i].length - 1];
        }
        return a;
    }

    /**
     * Whether every column of the other selection is a column of this one; the id (21) of a
     * referred object is one when its reference is a plain column here, which holds that id.
     */
    public synchronized boolean hasSubSet(AppAttributeSelection other) {
        if (other == null) {
            // null counts as an empty selection, which every selection contains.
            return true;
        }
        AppOID[][] paths = other.getAttribsSet();
        for (int i = 0; i < paths.length; i++) {
            if (indexOf(paths[i]) >= 0) {
                continue;
            }
            AppOID[] reference = new AppOID[paths[i].length - 1];
            System.arraycopy(paths[i], 0, reference, 0, reference.length);
            // A column {..., r, 21} that is missing still counts when {..., r} is a column here:
            // {5, 21} is covered by {5}. A one-attribute path has no reference to fall back on.
            if (reference.length == 0 || paths[i][reference.length].longValue() != 21L || indexOf(reference) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * An iterator over the elements: the value is the attribute id or the sub-selection, the key
     * the index.
     */
    public synchronized IAppIterator begin() {
        // The elements are copied, so later changes to this level do not reach the iterator; the
        // sub-selections themselves are shared.
        Object[] v = new Object[elements.size()];
        elements.copyInto(v);
        Object[] k = new Object[v.length];
        for (int i = 0; i < k.length; i++) {
            k[i] = new Integer(i);
        }
        return new AppMap.Iterator(k, v);
    }

    public synchronized Object clone() {
        try {
            // super.clone copies parentId. The vector and every sub-selection are copied again,
            // while the ids are shared by reference.
            AppAttributeSelection c = (AppAttributeSelection) super.clone();
            c.elements = new Vector(Math.max(elements.size(), 1));
            for (int i = 0; i < elements.size(); i++) {
                Object o = elements.elementAt(i);
                c.elements.addElement(o instanceof AppAttributeSelection ? ((AppAttributeSelection) o).clone() : o);
            }
            return c;
        } catch (CloneNotSupportedException e) {
            // Not reached, because the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    public synchronized boolean equals(Object o) {
        if (!(o instanceof AppAttributeSelection)) {
            return false;
        }
        AppAttributeSelection s = (AppAttributeSelection) o;
        // Order counts: the same attributes in another order are a different selection, because
        // the column order differs.
        return (parentId == null ? s.parentId == null : parentId.equals(s.parentId)) && elements.equals(s.elements);
    }

    public synchronized int hashCode() {
        // Built from the same fields as equals, so equal selections have equal hash codes.
        return elements.hashCode() ^ (parentId == null ? 0 : parentId.hashCode());
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();
        if (parentId != null) {
            sb.append(parentId).append(':');
        }
        sb.append('(');
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(elements.elementAt(i));
        }
        return sb.append(')').toString();
    }

    /**
     * The selection with the names of its attributes, for traces.
     */
    public synchronized String toStringEx() {
        StringBuffer sb = new StringBuffer();
        if (parentId != null) {
            sb.append(name(parentId)).append(':');
        }
        sb.append('(');
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object o = elements.elementAt(i);
            sb.append(o instanceof AppAttributeSelection ? ((AppAttributeSelection) o).toStringEx() : name((AppOID) o));
        }
        return sb.append(')').toString();
    }

    static String name(AppOID attribute) {
        AppAttributeInfo ai = null;
        try {
            ai = AppObjectModel.getAttributeInfo(attribute);
        } catch (RuntimeException e) {
            // the object model is not loaded: show the id only
        }
        return ai == null ? String.valueOf(attribute) : ai.getName() + "[" + attribute + "]";
    }

    // ---------------------------------------------------------------- marshalling

    public void marshal(IAppDataStream stream) throws IOException {
        save(stream);
    }

    public void unmarshal(IAppDataStream stream) throws IOException, ClassNotFoundException {
        load(stream);
    }

    public synchronized void save(IAppDataStream s) {
        // Format: the parent id, the element count, then for each element a flag (true for a
        // sub-selection, written recursively with its own parent id) followed by the element. load
        // reads in the same order.
        AppStreamer.writeOID(s, parentId);
        s.writeInt(elements.size());
        for (int i = 0; i < elements.size(); i++) {
            Object o = elements.elementAt(i);
            if (o instanceof AppAttributeSelection) {
                s.writeBoolean(true);
                ((AppAttributeSelection) o).save(s);
            } else {
                s.writeBoolean(false);
                AppStreamer.writeOID(s, (AppOID) o);
            }
        }
    }

    public synchronized void load(IAppDataStream s) {
        parentId = AppStreamer.readOID(s);
        int n = s.readInt();
        // Capacity comes from the stored count, at least 1; a count of 0 or less reads no
        // elements.
        elements = new Vector(Math.max(n, 1));
        for (int i = 0; i < n; i++) {
            if (s.readBoolean()) {
                AppAttributeSelection sub = new AppAttributeSelection();
                // The sub-selection reads its own parent id first, as save wrote it.
                sub.load(s);
                elements.addElement(sub);
            } else {
                elements.addElement(AppStreamer.readOID(s));
            }
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes the same format as marshal, through save.
        save(new AppDataStream(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        load(new AppDataStream(in));
    }
}
