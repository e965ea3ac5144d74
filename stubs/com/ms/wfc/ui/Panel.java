// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Panel, backed by Swing.
package com.ms.wfc.ui;

/** A control that holds other controls, with an optional border (0 none, 1 single, 2 3-D). */
public class Panel extends Control {
    private int borderStyle;

    public Panel() {
    }

    Point defaultSize() {
        return new Point(200, 100);
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(border(value));
        layoutChildrenAgain();
    }

    /** The Swing border of a control border style (0 none, 1 single line, 2 sunken 3-D). */
    static javax.swing.border.Border border(int style) {
        if (style == 1) {
            return javax.swing.BorderFactory.createLineBorder(java.awt.Color.black);
        }
        if (style == 2) {
            return javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED);
        }
        return null;
    }

    /** The client area moved with the border: put the children again. */
    void layoutChildrenAgain() {
        for (int i = 0; i < controls.size(); i++) {
            ((Control) controls.elementAt(i)).applyBounds();
        }
        performLayout(this, "BorderStyle");
    }
}
