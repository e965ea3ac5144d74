package com.hp.ifc.util.marshal;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;

/**
 * The values of attributes by attribute id, e.g. the values of an insert or update; the value
 * of a sub-entity's attributes is a nested AppAttributeValues under the attribute of the
 * relation.
 */
public class AppAttributeValues extends AppMap {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppAttributeValues() {
    }

    /**
     * An attribute set to null stays in the values: an update writes it as empty.
     */
    protected boolean keepsNullValues() {
        return true;
    }

    public void setValue(long attribute, Object value) {
        // The long id is stored under its pooled AppOID, so the long and AppOID forms of setValue,
        // getValue and containsKey reach the same entry.
        setValue(AppOIDPool.getOID(attribute), value);
    }

    public Object getValue(long attribute) {
        return getValue(AppOIDPool.getOID(attribute));
    }

    public boolean containsKey(long attribute) {
        return containsKey(AppOIDPool.getOID(attribute));
    }

    /**
     * The attribute ids in the order they were set.
     */
    public AppOID[] getAttributes() {
        Object[] k = getKeys();
        AppOID[] a = new AppOID[k.length];
        for (int i = 0; i < k.length; i++) {
            // Every key must be an AppOID, or this cast throws ClassCastException. The long
            // overloads go through AppOIDPool, so their keys are AppOIDs.
            a[i] = (AppOID) k[i];
        }
        return a;
    }
}
