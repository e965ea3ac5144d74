// Stand-in for Microsoft's WFC class com.ms.wfc.ui.VScrollBar, backed by javax.swing.JScrollBar.
package com.ms.wfc.ui;

/** A vertical scroll bar. */
public class VScrollBar extends ScrollBar {
    public VScrollBar() {
        super(javax.swing.JScrollBar.VERTICAL);
    }

    Point defaultSize() {
        return new Point(16, 80);
    }
}
