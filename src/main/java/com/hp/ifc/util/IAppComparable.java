package com.hp.ifc.util;

/**
 * An object with a natural order, used by AppArrays.sort and AppList.sort.
 */
public interface IAppComparable {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Negative, zero or positive as this object sorts before, with or after the other one.
     */
    int compareTo(Object obj);
}
