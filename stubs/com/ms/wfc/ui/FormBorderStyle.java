// Stand-in for Microsoft's WFC class com.ms.wfc.ui.FormBorderStyle, backed by the JDK.
package com.ms.wfc.ui;

/** The border of a form. */
public class FormBorderStyle extends com.ms.wfc.core.Enum {
    public static final int NONE = 0;
    public static final int FIXED_SINGLE = 1;
    public static final int FIXED_3D = 2;
    public static final int FIXED_DIALOG = 3;
    public static final int SIZABLE = 4;
    public static final int FIXED_TOOLWINDOW = 5;
    public static final int SIZABLE_TOOLWINDOW = 6;

    private FormBorderStyle() {
    }
}
