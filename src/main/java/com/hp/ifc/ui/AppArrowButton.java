package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;

/**
 * Button with a drop-down arrow at its right end. A click on the text raises Click; a click on
 * the arrow drops the context menu of the button down below it, or raises Click when the button
 * has no context menu or AutoClick is off. Style 0 draws the button flat, style 1 as a push
 * button.
 */
public class AppArrowButton extends Control {

    /** The number of arrow buttons created and not disposed, for memory reports. */
    public static int nrOfInstances = 0;

    /**
     * The rightmost 13 pixels are the arrow zone. A press there counts as on the arrow, and the
     * text is clipped to end before it.
     */
    private static final int ARROW_WIDTH = 13;
    /** DT_LEFT | DT_VCENTER | DT_SINGLELINE | DT_END_ELLIPSIS */
    private static final int TEXT_FORMAT = 0x4 | 0x20 | 0x8000;

    private int buttonStyle = 1;
    private int textOffset = 2;
    private boolean autoClick = true;
    private boolean pressed = false;
    /** Whether the last mouse press was on the arrow. */
    private boolean onArrow = false;

    public static final String REVISION = "$Revision: 1 $";

    public AppArrowButton() {
        super();
        // Counted here and uncounted in dispose; a button that is never disposed stays in the
        // count.
        nrOfInstances++;
        setTabStop(true);
        setSize(AppUIManager.DEFAULT_ITEM_SIZE);
    }

    /**
     * @param text        the caption
     * @param buttonStyle 0 flat, 1 push button
     */
    public AppArrowButton(String text, int buttonStyle) {
        this();
        setText(text);
        setButtonStyle(buttonStyle);
    }

    public void setText(String text) {
        super.setText(text);
        invalidate();
    }

    /** 0 draws the button flat, 1 as a push button. */
    public void setButtonStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
        invalidate();
    }

    /** The space left of the text. */
    public void setTextOffset(int textOffset) {
        this.textOffset = textOffset;
        invalidate();
    }

    /**
     * With AutoClick (the default) a click on the arrow drops the context menu down; without,
     * every click raises Click.
     */
    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    protected void onMouseDown(MouseEvent e) {
        super.onMouseDown(e);
        pressed = true;
        // Decided at press time, because onClick receives no mouse position.
        onArrow = e.x >= getWidth() - ARROW_WIDTH;
        invalidate();
    }

    protected void onMouseUp(MouseEvent e) {
        super.onMouseUp(e);
        pressed = false;
        invalidate();
    }

    protected void onClick(Event e) {
        ContextMenu menu = getContextMenu();
        // onArrow is cleared on both paths, so a later click raised without a mouse press does not
        // reuse an old arrow press.
        if (autoClick && onArrow && menu != null) {
            onArrow = false;
            // Drops the menu at the button's bottom-left corner.
            menu.show(this, new Point(0, getHeight()));
        } else {
            onArrow = false;
            super.onClick(e);
        }
    }

    protected void onPaint(PaintEvent e) {
        Graphics g = e.graphics;
        Rectangle r = getClientRect();
        g.fill(r, new Brush(getBackColor()));
        // The flat style gets a border only while pressed.
        if (buttonStyle == 1 || pressed)
            g.drawBorder3D(r, pressed ? 2 : 1, 15);
        Color fore = getEnabled() ? getForeColor() : Color.GRAYTEXT;
        String text = getText();
        if (text != null && text.length() > 0) {
            g.setFont(getFont());
            g.setOpaque(false);
            g.setTextColor(fore);
            // The width is clamped at 0, so a button narrower than the offset plus the arrow draws
            // no text instead of getting a negative width.
            g.drawString(text, textOffset, 0, Math.max(0, r.width - textOffset - ARROW_WIDTH), r.height, TEXT_FORMAT);
        }
        // Centres the arrow in its zone. For width 80 and height 22: cx = 80 - 6 - 2 = 72 and cy =
        // 11, giving a triangle (69,10), (75,10), (72,13).
        int cx = r.width - ARROW_WIDTH / 2 - 2;
        int cy = r.height / 2;
        g.setBrush(new Brush(fore));
        g.setPen(new com.ms.wfc.ui.Pen(fore));
        g.drawPolygon(new Point[] { new Point(cx - 3, cy - 1), new Point(cx + 3, cy - 1), new Point(cx, cy + 2) });
        if (getFocused())
            g.drawFocusRect(new Rectangle(2, 2, r.width - 4, r.height - 4));
    }

    public void dispose() {
        nrOfInstances--;
        super.dispose();
    }
}
