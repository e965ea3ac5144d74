// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Orientation, backed by the JDK.
package com.ms.wfc.ui;

/** Horizontal or vertical. */
public class Orientation extends com.ms.wfc.core.Enum {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static boolean valid(int value) {
        return value == HORIZONTAL || value == VERTICAL;
    }

    private Orientation() {
    }
}
