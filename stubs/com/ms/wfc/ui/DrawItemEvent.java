// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DrawItemEvent, backed by the JDK.
package com.ms.wfc.ui;

/** Asks for an item of an owner-drawn list to be drawn in its rectangle. */
public class DrawItemEvent extends com.ms.wfc.core.Event {
    public final Graphics graphics;
    public final int index;
    public final Rectangle rect;
    public final int state;
    private final Color backColor;

    public DrawItemEvent(Graphics graphics, int index, Rectangle rect, int state, Color backColor) {
        this.graphics = graphics;
        this.index = index;
        this.rect = rect;
        this.state = state;
        this.backColor = backColor;
    }

    /** Fills the item's rectangle with its background (the selection colour when selected). */
    public void drawBackground() {
        graphics.fill(rect, new Brush(backColor));
    }

    /** Draws the focus rectangle when the item has the focus (state bit 16). */
    public void drawFocusRect() {
        if ((state & 16) != 0) {
            graphics.drawFocusRect(rect);
        }
    }
}
