// Stand-in for Microsoft's WFC class com.ms.wfc.ui.PaintEvent, backed by the JDK.
package com.ms.wfc.ui;

/** Asks a control to paint the clip rectangle with the graphics object. */
public class PaintEvent extends com.ms.wfc.core.Event {
    public final Graphics graphics;
    public final Rectangle clipRect;

    public PaintEvent(Graphics graphics, Rectangle clipRect) {
        this.graphics = graphics;
        this.clipRect = clipRect;
    }
}
