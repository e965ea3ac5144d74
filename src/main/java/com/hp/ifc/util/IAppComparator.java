package com.hp.ifc.util;

/**
 * An order for objects given from outside, used by AppArrays.sort and AppList.sort.
 */
public interface IAppComparator {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Negative, zero or positive as obj1 sorts before, with or after obj2.
     */
    int compare(Object obj1, Object obj2);
}
