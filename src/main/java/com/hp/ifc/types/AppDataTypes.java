package com.hp.ifc.types;

import java.util.Hashtable;

/**
 * The data types by class: one instance of each data type class, made when first asked for. A
 * value class that is no data type (AppOID) stands for the data type of its values (AppId).
 */
public class AppDataTypes {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Keyed by the class asked for, so AppOID and AppId each get their own AppId instance.
     */
    private static final Hashtable types = new Hashtable();

    private AppDataTypes() {
    }

    /**
     * @return the data type of the class; null for null
     * @throws IllegalArgumentException if the class is no data type
     */
    public static IAppDataType get(Class c) {
        if (c == null) {
            return null;
        }
        // One lock covers both lookup and creation, so two threads never make two instances for
        // one class.
        synchronized (types) {
            IAppDataType type = (IAppDataType) types.get(c);
            if (type == null) {
                Class typeClass = c;
                if (c == AppOID.class) {
                    typeClass = AppId.class;
                }
                if (!IAppDataType.class.isAssignableFrom(typeClass)) {
                    throw new IllegalArgumentException("No data type: " + c.getName());
                }
                try {
                    // Needs an accessible constructor without arguments. Failures are not stored,
                    // so a later call tries again.
                    type = (IAppDataType) typeClass.newInstance();
                } catch (InstantiationException e) {
                    throw new IllegalArgumentException("No data type: " + c.getName());
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("No data type: " + c.getName());
                }
                types.put(c, type);
            }
            return type;
        }
    }
}
