package com.hp.ifc.util.marshal;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Map of keys to values that keeps the order in which the keys were put, iterates with an
 * IAppIterator and marshals itself. Arrays used as keys (attribute paths) compare by their
 * elements.
 */
public class AppMap implements IAppMarshal, Cloneable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /** the keys in the order they were put */
    private Vector keys = new Vector();
    /** values by key (arrays wrapped in ArrayKey); NULL for a key kept with no value */
    private Hashtable values = new Hashtable();

    /** the value of a key kept with the value null (see keepsNullValues) */
    private static final String NULL = "AppMap.NULL";

    public AppMap() {
    }

    /**
     * Key of the hash table: arrays are wrapped so they compare by their elements.
     */
    private static Object hashKey(Object key) {
        if (key != null && key.getClass().isArray()) {
            return new ArrayKey(key);
        }
        return key;
    }

    /**
     * Puts the value under the key; a key put before keeps its place. A null value removes the
     * key, unless the map keeps null values.
     */
    public synchronized void setValue(Object key, Object value) {
        // A null key is refused here, but getValue, containsKey and removeValue simply return null
        // or false for it.
        if (key == null) {
            throw new IllegalArgumentException("A key of an AppMap must not be null");
        }
        Object hk = hashKey(key);
        if (value == null) {
            if (!keepsNullValues()) {
                removeValue(key);
                return;
            }
            value = NULL;
        }
        // Only a new key is appended, so replacing a value keeps the key's place.
        if (!values.containsKey(hk)) {
            keys.addElement(key);
        }
        values.put(hk, value);
    }

    /**
     * The value of the key, null when the key is not in the map.
     */
    public synchronized Object getValue(Object key) {
        if (key == null) {
            return null;
        }
        // Returns null both for a missing key and for a key kept with null; use containsKey to
        // tell them apart.
        return nullOf(values.get(hashKey(key)));
    }

    /**
     * @return true if a key put with the value null stays in the map (with the value null)
     */
    protected boolean keepsNullValues() {
        return false;
    }

    private static Object nullOf(Object value) {
        return value == NULL ? null : value;
    }

    public synchronized boolean containsKey(Object key) {
        return key != null && values.containsKey(hashKey(key));
    }

    /**
     * Removes the key and its value.
     */
    public synchronized Object removeValue(Object key) {
        if (key == null) {
            return null;
        }
        Object hk = hashKey(key);
        Object old = values.remove(hk);
        // The order list is searched only when the key was found, comparing wrapped keys so an
        // equal array matches.
        if (old != null) {
            for (int i = 0; i < keys.size(); i++) {
                if (hashKey(keys.elementAt(i)).equals(hk)) {
                    keys.removeElementAt(i);
                    break;
                }
            }
        }
        return nullOf(old);
    }

    public synchronized int getSize() {
        return keys.size();
    }

    public synchronized boolean isEmpty() {
        return keys.isEmpty();
    }

    public synchronized void clear() {
        keys.removeAllElements();
        values.clear();
    }

    /**
     * The keys in the order they were put.
     */
    public synchronized Object[] getKeys() {
        Object[] a = new Object[keys.size()];
        keys.copyInto(a);
        return a;
    }

    /**
     * An iterator over the entries in the order of their keys, taken from the state now.
     */
    public synchronized IAppIterator begin() {
        // A snapshot: changes made to the map after begin are not seen by the iterator.
        Object[] k = getKeys();
        Object[] v = new Object[k.length];
        for (int i = 0; i < k.length; i++) {
            v[i] = nullOf(values.get(hashKey(k[i])));
        }
        return new Iterator(k, v);
    }

    public synchronized Object clone() {
        try {
            AppMap m = (AppMap) super.clone();
            // The lists are copied but the keys and values are shared with the copy.
            m.keys = (Vector) keys.clone();
            m.values = (Hashtable) values.clone();
            return m;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public synchronized boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        AppMap m = (AppMap) o;
        // Only the entries are compared, not their order: two maps of the same class with the same
        // entries put in different orders are equal.
        return values.equals(m.values);
    }

    public synchronized int hashCode() {
        return values.hashCode();
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer("{");
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object k = keys.elementAt(i);
            sb.append(k != null && k.getClass().isArray() ? new ArrayKey(k).toString() : String.valueOf(k));
            sb.append('=').append(nullOf(values.get(hashKey(k))));
        }
        return sb.append('}').toString();
    }

    // ------------------------------------------------------------- marshalling

    public void marshal(IAppDataStream stream) throws IOException {
        save(stream);
    }

    public void unmarshal(IAppDataStream stream) throws IOException, ClassNotFoundException {
        load(stream);
    }

    public synchronized void save(IAppDataStream stream) {
        // Format: the number of entries, then key and value for each entry in key order. A kept
        // null is written as null, so load must restore it.
        stream.writeInt(keys.size());
        for (int i = 0; i < keys.size(); i++) {
            Object k = keys.elementAt(i);
            AppStreamer.writeValue(stream, k);
            AppStreamer.writeValue(stream, nullOf(values.get(hashKey(k))));
        }
    }

    public synchronized void load(IAppDataStream stream) {
        // The old entries are dropped first, so the map ends up holding exactly what was read.
        clear();
        int n = stream.readInt();
        for (int i = 0; i < n; i++) {
            Object k = AppStreamer.readValue(stream);
            Object v = AppStreamer.readValue(stream);
            // Null keys are skipped. Null values are skipped unless the map keeps them, because
            // setValue would otherwise treat them as removals.
            if (k != null && (v != null || keepsNullValues())) {
                setValue(k, v);
            }
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        save(new AppDataStream(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        load(new AppDataStream(in));
    }

    /**
     * Wraps an array so it compares and hashes by its elements.
     */
    static final class ArrayKey implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private final Object array;

        ArrayKey(Object array) {
            this.array = array;
        }

        public boolean equals(Object o) {
            if (!(o instanceof ArrayKey)) {
                return false;
            }
            Object b = ((ArrayKey) o).array;
            int n = Array.getLength(array);
            if (n != Array.getLength(b)) {
                return false;
            }
            // Elements are compared with equals, so nested arrays compare by identity. Primitive
            // arrays work because Array.get boxes their elements.
            for (int i = 0; i < n; i++) {
                Object x = Array.get(array, i);
                Object y = Array.get(b, i);
                if (x == null ? y != null : !x.equals(y)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Same scheme as a List: [1, 2] of Integer gives (1 * 31 + 1) * 31 + 2 = 994.
            int h = 1;
            int n = Array.getLength(array);
            for (int i = 0; i < n; i++) {
                Object x = Array.get(array, i);
                h = h * 31 + (x == null ? 0 : x.hashCode());
            }
            return h;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer("[");
            int n = Array.getLength(array);
            for (int i = 0; i < n; i++) {
                if (i > 0) {
                    sb.append(';');
                }
                sb.append(Array.get(array, i));
            }
            return sb.append(']').toString();
        }
    }

    /**
     * Iterator over arrays of keys and values.
     */
    static final class Iterator implements IAppIterator {
        private final Object[] keys;
        private final Object[] values;
        private int pos = 0;

        Iterator(Object[] keys, Object[] values) {
            this.keys = keys;
            this.values = values;
        }

        public boolean atEnd() {
            return pos >= keys.length;
        }

        /**
         * Reading key or value at the end throws ArrayIndexOutOfBoundsException; check atEnd
         * first.
         */
        public Object key() {
            return keys[pos];
        }

        public Object value() {
            return values[pos];
        }

        public void advance() {
            pos++;
        }
    }
}
