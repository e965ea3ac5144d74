// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CreateParams, backed by the JDK.
package com.ms.wfc.ui;

/** The parameters a control's window is created with; a control may change them in getCreateParams. */
public class CreateParams {
    public String caption;
    public int style;
    public int exStyle;
    public int x;
    public int y;
    public int width;
    public int height;
}
