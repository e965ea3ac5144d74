package com.hp.ifc.ui;

import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;

/**
 * Static text (caption) of the client. It draws its text itself, wrapped at its width, and can
 * size itself to the text (AutoSize) and place the text at the top or in the middle of its
 * height.
 */
public class AppStaticText extends Control {

    /** Vertical alignment: the text starts at the top. */
    public static final int TOP = 0;

    /** Vertical alignment: the text is centered in the height. */
    public static final int CENTER = 32;

    /** Win32 text format flags: word break, vertical center, single line, prefix handling. */
    private static final int DT_WORDBREAK = 0x10;
    private static final int DT_VCENTER = 0x4;
    private static final int DT_SINGLELINE = 0x20;

    private boolean autoSize = false;
    private int verticalAlignment = TOP;

    public static final String REVISION = "$Revision: 1 $";

    public AppStaticText() {
        super();
        setTabStop(false);
        setSize(AppUIManager.DEFAULT_LABEL_SIZE);
    }

    /**
     * Creates the text with the label text of the given ID.
     */
    public AppStaticText(long labelID) {
        this();
        setText(AppUIManager.getLabelText(labelID));
    }

    /**
     * Creates the text given.
     */
    public AppStaticText(String text) {
        this();
        setText(text);
    }

    /** Shows the label text of the given ID. */
    public void setText(long labelID) {
        setText(AppUIManager.getLabelText(labelID));
    }

    public void setText(String text) {
        super.setText(text);
        // The size is fitted before invalidate, so the repaint already uses the new size.
        if (autoSize)
            fitToText();
        invalidate();
    }

    /**
     * With AutoSize the control takes the size of its text whenever the text changes.
     */
    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
        // Switching AutoSize on fits the control at once; switching it off keeps the current size.
        if (autoSize)
            fitToText();
    }

    public boolean getAutoSize() {
        return autoSize;
    }

    /**
     * TOP (0) or CENTER (32); a centered text is shown on one line.
     */
    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
        invalidate();
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    private void fitToText() {
        String text = getText();
        // A null or empty text leaves the size as it is.
        if (text == null || text.length() == 0)
            return;
        Point size = AppUIManager.getTextSize(text, getFont(), -1);
        // One pixel spare on each side: a text of 50 by 13 gives a control of 52 by 15.
        setSize(size.x + 2, size.y + 2);
    }

    protected void onPaint(PaintEvent e) {
        Graphics g = e.graphics;
        Rectangle r = getClientRect();
        // The background is filled first and the text is drawn over it without its own background.
        g.fill(r, new Brush(getBackColor()));
        g.setFont(getFont());
        g.setOpaque(false);
        // A disabled control draws its text in the system gray text color.
        g.setTextColor(getEnabled() ? getForeColor() : Color.GRAYTEXT);
        String text = getText();
        if (text != null && text.length() > 0) {
            // Win32 centers vertically only on a single line, so a centered text is never wrapped;
            // any value other than CENTER wraps like TOP.
            int format = (verticalAlignment == CENTER) ? (DT_VCENTER | DT_SINGLELINE) : DT_WORDBREAK;
            g.drawString(text, r.x, r.y, r.width, r.height, format);
        }
        super.onPaint(e);
    }

    public static class ClassInfo extends Control.ClassInfo {
    }
}
