package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Rectangle;

/**
 * Entry of the shortcut bar: a large icon with its text below. It leads to an entity type (data
 * type 0, the data being the entity ID), a file or program (type 1) or a web page (type 2, the
 * data being the URL). Clicking it raises the shortcut bar's ShortcutClick event.
 */
public class AppShortcut extends Control {

    /** Data type: the data is the ID of an entity type, whose last active view is shown. */
    public static final int ENTITY = 0;
    /** Data type: the data is a file or program, opened with the shell. */
    public static final int FILE = 1;
    /** Data type: the data is a URL, shown in the HTML view. */
    public static final int URL = 2;

    /** DT_CENTER | DT_WORDBREAK | DT_END_ELLIPSIS */
    private static final int TEXT_FORMAT = 0x1 | 0x10 | 0x8000;
    private static final int ICON_SIZE = 32;

    private Icon image;
    private Object data;
    private int dataType = ENTITY;
    private boolean hot = false;

    public static final String REVISION = "$Revision: 1 $";

    public AppShortcut() {
        super();
        setTabStop(false);
        setSize(80, 70);
    }

    public AppShortcut(String text, Icon image) {
        this();
        setText(text);
        setImage(image);
    }

    public void setImage(Icon image) {
        this.image = image;
        invalidate();
    }

    public Icon getImage() {
        return image;
    }

    /**
     * Sets what the shortcut leads to and its data type (ENTITY, FILE or URL).
     */
    public void setData(Object data, int dataType) {
        this.data = data;
        this.dataType = dataType;
    }

    /**
     * Sets a target given as text: a URL (with "://") is shown in the HTML view, anything else
     * is opened with the shell.
     */
    public void setData(String target) {
        // "://" must follow at least one character, so null or a text starting with "://" counts
        // as FILE.
        setData(target, (target != null && target.indexOf("://") > 0) ? URL : FILE);
    }

    public Object getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setText(String text) {
        super.setText(text);
        invalidate();
    }

    /** Clicks the shortcut as the user would. */
    public void performClick() {
        // This raises the same click handlers as a user click, so the bar's ShortcutClick fires.
        onClick(Event.EMPTY);
    }

    /**
     * The bar sets this; a hot shortcut draws its text in CONTROLLIGHTLIGHT.
     */
    void setHot(boolean hot) {
        this.hot = hot;
        invalidate();
    }

    protected void onPaint(PaintEvent e) {
        Graphics g = e.graphics;
        Rectangle r = getClientRect();
        g.fill(r, new Brush(getBackColor()));
        if (image != null)
            g.drawImage(image, (r.width - ICON_SIZE) / 2, 4);
        String text = getText();
        if (text != null && text.length() > 0) {
            g.setFont(getFont());
            g.setOpaque(false);
            g.setTextColor(hot ? Color.CONTROLLIGHTLIGHT : getForeColor());
            // The text starts 8 px below the icon. At the default size of 80 x 70 the text box is
            // 76 x 30 at y = 40.
            g.drawString(text, 2, ICON_SIZE + 8, r.width - 4, r.height - ICON_SIZE - 8, TEXT_FORMAT);
        }
    }
}
