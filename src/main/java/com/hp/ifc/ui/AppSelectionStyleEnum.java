package com.hp.ifc.ui;

import com.ms.wfc.core.Enum;

/**
 * Which items of a view getItems returns: 1 the current row, 2 the selection (the current row when the view is not multi-select), 3 all items.
 */
public class AppSelectionStyleEnum extends Enum {

    public static final int CURRENT = 1;
    public static final int SELECTION = 2;
    public static final int ALL = 3;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * This is true for 1 to 3 only. The range check relies on the values staying contiguous.
     */
    public static boolean valid(int value) {
        return value >= CURRENT && value <= ALL;
    }
}
