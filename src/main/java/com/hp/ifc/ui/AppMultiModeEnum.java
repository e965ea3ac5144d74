package com.hp.ifc.ui;

import com.ms.wfc.core.Enum;

/**
 * Modes of a data field: 0 for one record, 1 for several records at once (multiple update), where the field is optional and starts empty.
 */
public class AppMultiModeEnum extends Enum {

    /** The field edits the value of one record. */
    public static final int SINGLE = 0;
    /** The field edits the value of several records at once. */
    public static final int MULTIPLE = 1;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Only 0 and 1 are modes; any other value, such as 2, is rejected.
     */
    public static boolean valid(int value) {
        return value == SINGLE || value == MULTIPLE;
    }
}
