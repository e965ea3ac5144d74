package com.hp.ifc.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Unsynchronized hash map for indexes that are built once and then only read.
 */
public class AppHashMap extends HashMap {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppHashMap(int initialCapacity) {
        // A negative count, which HashMap rejects, becomes a capacity of 1.
        super(Math.max(initialCapacity, 1));
    }

    /**
     * A map holding the entries of the given map (a Hashtable, for instance).
     */
    public AppHashMap(Map entries) {
        super(entries);
    }
}
