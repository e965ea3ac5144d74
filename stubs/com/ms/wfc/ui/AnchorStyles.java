// Stand-in for Microsoft's WFC class com.ms.wfc.ui.AnchorStyles, backed by the JDK.
package com.ms.wfc.ui;

/** The edges of its parent a control keeps its distance to (bits). */
public class AnchorStyles extends com.ms.wfc.core.Enum {
    public static final int NONE = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    private AnchorStyles() {
    }
}
