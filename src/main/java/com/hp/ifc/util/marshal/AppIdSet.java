package com.hp.ifc.util.marshal;

import com.hp.ifc.types.AppOID;

/**
 * Set of object ids, each with the lock sequence (version) the object had when it was read, as
 * the ids of an update or delete.
 */
public class AppIdSet extends AppMap {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppIdSet() {
    }

    /**
     * Adds the id with its lock sequence.
     */
    public void setValue(AppOID id, int lockSequence) {
        // The lock sequence is the value and the id is the key, so adding an id again replaces its
        // sequence and keeps its first place.
        setValue(id, new Integer(lockSequence));
    }

    /**
     * The id that was added first, null for an empty set.
     */
    public AppOID getFirstID() {
        Object[] k = getKeys();
        // The cast needs every key to be an AppOID. A key of another type put through the
        // inherited setValue throws ClassCastException here and in getIdList.
        return k.length == 0 ? null : (AppOID) k[0];
    }

    /**
     * The ids in the order they were added.
     */
    public AppOID[] getIdList() {
        Object[] k = getKeys();
        AppOID[] a = new AppOID[k.length];
        for (int i = 0; i < k.length; i++) {
            a[i] = (AppOID) k[i];
        }
        return a;
    }
}
