package com.hp.ifc.ui;

import com.ms.wfc.core.Enum;

/**
 * Sizes of the icons of AppUIManager: 0 for the large (32 pixel) and 2 for the small (16 pixel) image list.
 */
public class IconSizeEnum extends Enum {

    public static final int LARGE = 0;
    public static final int SMALL = 2;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Only 0 and 2 are sizes; 1 and every other value are rejected.
     */
    public static boolean valid(int value) {
        return value == LARGE || value == SMALL;
    }
}
