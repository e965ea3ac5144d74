package com.hp.ifc.util;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;
import com.hp.ifc.util.marshal.IAppIterator;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Hash table that takes null values, gives its keys and values as arrays, iterates with an
 * IAppIterator and stores itself in a data stream.
 */
public class AppHashTable extends Hashtable implements IAppPersistable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppHashTable() {
        super();
    }

    public AppHashTable(int initialCapacity) {
        super(initialCapacity);
    }

    /** held for a key put with a null value */
    private static final Object NULL = new Null();

    /** The class of NULL: sent with the table, it reads back as NULL. */
    private static final class Null implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Gives back the one marker of this VM, so the == test in value still holds for a table
         * that was sent.
         */
        private Object readResolve() {
            return NULL;
        }
    }

    /**
     * Takes a null value as well: the key is held, and get gives null for it.
     */
    public synchronized Object put(Object key, Object value) {
        // get gives null for a missing key and for a key put with null alike; containsKey tells
        // them apart.
        return value(super.put(key, (value == null) ? NULL : value));
    }

    public synchronized Object get(Object key) {
        return value(super.get(key));
    }

    public synchronized Object remove(Object key) {
        return value(super.remove(key));
    }

    /**
     * The values, with null for the keys put with a null value.
     */
    public synchronized Enumeration elements() {
        final Enumeration e = super.elements();
        return new Enumeration() {
            public boolean hasMoreElements() {
                return e.hasMoreElements();
            }

            public Object nextElement() {
                // The marker is turned back into null here too, so callers never see it.
                return value(e.nextElement());
            }
        };
    }

    private static Object value(Object held) {
        return (held == NULL) ? null : held;
    }

    /**
     * The keys of the table, in no particular order.
     */
    public synchronized Object[] getKeyList() {
        Object[] a = new Object[size()];
        int i = 0;
        for (Enumeration e = keys(); e.hasMoreElements();) {
            a[i++] = e.nextElement();
        }
        return a;
    }

    /**
     * The values of the table, in no particular order.
     */
    public synchronized Object[] getValueList() {
        return getValueList(Object.class);
    }

    /**
     * The values of the table in an array of the given element class.
     */
    public synchronized Object[] getValueList(Class elementClass) {
        // elementClass must be a non-primitive class that every value belongs to, otherwise the
        // cast or the store fails.
        Object[] a = (Object[]) Array.newInstance(elementClass, size());
        int i = 0;
        for (Enumeration e = elements(); e.hasMoreElements();) {
            a[i++] = e.nextElement();
        }
        return a;
    }

    /**
     * An iterator over the entries, taken from the state of the table now.
     */
    public synchronized IAppIterator getIterator() {
        // The keys are taken now and the values looked up as they are read, so a key removed later
        // gives null.
        return new Iterator(getKeyList(), this);
    }

    /**
     * Reads the entries written by save and adds them to the table.
     */
    public void load(IAppDataStream stream) {
        // The entries read are added to those already held; a key already present gets the value
        // read.
        int n = stream.readInt();
        for (int i = 0; i < n; i++) {
            Object key = AppStreamer.readValue(stream);
            Object value = AppStreamer.readValue(stream);
            // Hashtable takes no null key, so such an entry is skipped.
            if (key != null) {
                put(key, value);
            }
        }
    }

    /**
     * Writes the number of entries and then each key and value.
     */
    public synchronized void save(IAppDataStream stream) {
        Object[] k = getKeyList();
        stream.writeInt(k.length);
        for (int i = 0; i < k.length; i++) {
            AppStreamer.writeValue(stream, k[i]);
            // get turns the marker back into null, so null is written and load stores it again as
            // the marker.
            AppStreamer.writeValue(stream, get(k[i]));
        }
    }

    /**
     * Iterator over a list of keys and the values the table holds for them.
     */
    static final class Iterator implements IAppIterator {
        private final Object[] keys;
        private final Hashtable table;
        private int pos = 0;

        Iterator(Object[] keys, Hashtable table) {
            this.keys = keys;
            this.table = table;
        }

        public boolean atEnd() {
            return pos >= keys.length;
        }

        public Object key() {
            // key and value may be called only while atEnd is false.
            return keys[pos];
        }

        public Object value() {
            return table.get(keys[pos]);
        }

        public void advance() {
            pos++;
        }
    }
}
