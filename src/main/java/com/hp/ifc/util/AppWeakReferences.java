package com.hp.ifc.util;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * A cache of values by name that lets go of them: a value is forgotten when its time out has
 * passed since it was put, or earlier when memory runs short.
 */
public class AppWeakReferences {

    public static final String REVISION = "$Revision: 1 $";

    private final long timeOut;
    private final Hashtable entries = new Hashtable();

    /** the value and the time it expires */
    private static final class Entry {
        final SoftReference ref;
        final long expires;

        Entry(Object value, long expires) {
            // The value is held softly, so the collector may clear it when memory runs short,
            // before the time out.
            this.ref = new SoftReference(value);
            this.expires = expires;
        }
    }

    /**
     * @param timeOut how long a value is kept, in milliseconds
     */
    public AppWeakReferences(long timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * @return the value of the name, or null if there is none or it was let go
     */
    public synchronized Object getValue(String name) {
        Entry e = (Entry) entries.get(name);
        if (e == null) {
            return null;
        }
        Object value = e.ref.get();
        // Expired or cleared entries are removed only when read. Names never read again stay in
        // the table until setValue or close.
        if (value == null || System.currentTimeMillis() > e.expires) {
            entries.remove(name);
            return null;
        }
        return value;
    }

    public synchronized void setValue(String name, Object value) {
        // null removes the name, so a null value is never stored.
        if (value == null) {
            entries.remove(name);
        } else {
            // Every setValue restarts the time out of the name.
            entries.put(name, new Entry(value, System.currentTimeMillis() + timeOut));
        }
    }

    /**
     * Forgets all values.
     */
    public synchronized void close() {
        entries.clear();
    }
}
