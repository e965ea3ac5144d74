// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ComboBoxStyle, backed by the JDK.
package com.ms.wfc.ui;

/** The style of a combo box. */
public class ComboBoxStyle extends com.ms.wfc.core.Enum {
    public static final int SIMPLE = 0;
    public static final int DROPDOWN = 1;
    public static final int DROPDOWNLIST = 2;

    public static boolean valid(int value) {
        return value >= SIMPLE && value <= DROPDOWNLIST;
    }

    private ComboBoxStyle() {
    }
}
