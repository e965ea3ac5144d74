package com.hp.ifc.util;

import com.hp.ifc.types.AppOID;

import java.util.Hashtable;

/**
 * Pool of shared object identifiers for the fixed ids the code names (entities, attributes,
 * settings): each value is created once and handed out again.
 */
public final class AppOIDPool {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Entries are never removed, so the pool grows by one entry for each distinct id asked for.
     */
    private static final Hashtable pool = new Hashtable();

    private AppOIDPool() {
    }

    /**
     * Returns the shared id of the given value.
     */
    public static AppOID getOID(long id) {
        Long key = new Long(id);
        // The lookup and the put happen under one lock, so two threads asking for a new id get the
        // same object.
        synchronized (pool) {
            AppOID oid = (AppOID) pool.get(key);
            if (oid == null) {
                oid = new AppOID(id);
                pool.put(key, oid);
            }
            return oid;
        }
    }
}
