// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DockStyle, backed by the JDK.
package com.ms.wfc.ui;

/** The edge of its parent a control is docked to. */
public class DockStyle extends com.ms.wfc.core.Enum {
    public static final int NONE = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int FILL = 5;

    private DockStyle() {
    }
}
