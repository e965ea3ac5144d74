// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DialogResult, backed by the JDK.
package com.ms.wfc.ui;

/** The result of a dialog (the Win32 IDOK ... values). */
public class DialogResult extends com.ms.wfc.core.Enum {
    public static final int NONE = 0;
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int ABORT = 3;
    public static final int RETRY = 4;
    public static final int IGNORE = 5;
    public static final int YES = 6;
    public static final int NO = 7;

    private DialogResult() {
    }
}
