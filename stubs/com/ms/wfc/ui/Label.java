// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Label, backed by Swing.
package com.ms.wfc.ui;

/**
 * A text that the user cannot change, drawn word-wrapped within the label with its alignment
 * (0 left, 1 right, 2 centre); '&' marks a mnemonic unless useMnemonic is off.
 */
public class Label extends Control {
    private int textAlign;
    private boolean autoSize;
    private boolean useMnemonic = true;
    private int borderStyle;

    public Label() {
        tabStop = false;
        peer.setOpaque(true);
    }

    Point defaultSize() {
        return new Point(100, 23);
    }

    void applyText() {
        if (autoSize) {
            fitText();
        }
        peer.repaint();
    }

    private String shownText() {
        return useMnemonic ? stripMnemonic(text) : text;
    }

    private void fitText() {
        Graphics g = Graphics.createScreenGraphics();
        g.setFont(getFont());
        Point s = g.getTextSize(shownText());
        g.dispose();
        java.awt.Insets in = peer.getInsets();
        setSize(s.x + in.left + in.right + 2, s.y + in.top + in.bottom);
    }

    void paintPeer(java.awt.Graphics g) {
        java.awt.Insets in = peer.getInsets();
        Graphics graphics = new Graphics(g.create());
        graphics.setFont(getFont());
        graphics.setTextColor(getEnabled() ? getForeColor() : Color.GRAYTEXT);
        int format = 0x10 | (textAlign == 1 ? 0x2 : textAlign == 2 ? 0x1 : 0);
        graphics.drawString(shownText(), in.left, in.top, width - in.left - in.right, height - in.top - in.bottom, format);
        graphics.dispose();
        super.paintPeer(g);
    }

    /** The label's mnemonic gives the focus to the control after it in tab order. */
    protected boolean processMnemonic(char c) {
        if (useMnemonic && parent != null && isMnemonic(c, text)) {
            return parent.selectNextControl(this, true, true, true, false);
        }
        return false;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int value) {
        textAlign = value;
        peer.repaint();
    }

    public boolean getAutoSize() {
        return autoSize;
    }

    /** A label that sizes itself takes the size of its text. */
    public void setAutoSize(boolean value) {
        autoSize = value;
        if (value) {
            fitText();
        }
    }

    public void setUseMnemonic(boolean value) {
        useMnemonic = value;
        peer.repaint();
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(Panel.border(value));
        peer.repaint();
    }
}
