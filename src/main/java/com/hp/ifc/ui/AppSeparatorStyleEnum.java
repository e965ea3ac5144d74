package com.hp.ifc.ui;

import com.ms.wfc.core.Enum;

/**
 * Display styles of AppSeparator: 0 draws nothing, 1 an inset line, 2 a title bar.
 */
public class AppSeparatorStyleEnum extends Enum {

    public static final int NONE = 0;
    public static final int INSET = 1;
    public static final int TITLEBAR = 2;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * This is true for 0 to 2 only. The values must stay contiguous for this check.
     */
    public static boolean valid(int value) {
        return value >= NONE && value <= TITLEBAR;
    }
}
