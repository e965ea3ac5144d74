// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Splitter, backed by Swing.
package com.ms.wfc.ui;

import java.awt.event.MouseAdapter;

/**
 * A bar docked to an edge; dragging it resizes the control docked to the same edge just before
 * it (the one after it among the parent's children), keeping that control at least minSize and
 * the rest of the parent at least minExtra.
 */
public class Splitter extends Control {
    private int minSize = 25;
    private int minExtra = 25;
    private int dragStart;
    private int targetStart;

    public Splitter() {
        dock = DockStyle.LEFT;
        tabStop = false;
        MouseAdapter m = new MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                Control t = target();
                dragStart = horizontal() ? e.getYOnScreen() : e.getXOnScreen();
                targetStart = t == null ? 0 : (horizontal() ? t.height : t.width);
            }

            public void mouseDragged(java.awt.event.MouseEvent e) {
                int pos = horizontal() ? e.getYOnScreen() : e.getXOnScreen();
                int d = pos - dragStart;
                if (dock == DockStyle.RIGHT || dock == DockStyle.BOTTOM) {
                    d = -d;
                }
                setSplitPosition(targetStart + d);
            }
        };
        peer.addMouseListener(m);
        peer.addMouseMotionListener(m);
        applyCursor();
    }

    Point defaultSize() {
        return new Point(3, 3);
    }

    private boolean horizontal() {
        return dock == DockStyle.TOP || dock == DockStyle.BOTTOM;
    }

    private void applyCursor() {
        peer.setCursor(java.awt.Cursor.getPredefinedCursor(horizontal() ? java.awt.Cursor.N_RESIZE_CURSOR
                : java.awt.Cursor.E_RESIZE_CURSOR));
    }

    public void setDock(int value) {
        super.setDock(value);
        applyCursor();
    }

    /** The control docked to the same edge just before this splitter. */
    private Control target() {
        if (parent == null) {
            return null;
        }
        for (int i = parent.controls.indexOf(this) + 1; i < parent.controls.size(); i++) {
            Control c = (Control) parent.controls.elementAt(i);
            if (c.visible && c.dock == dock) {
                return c;
            }
        }
        return null;
    }

    public int getSplitPosition() {
        Control t = target();
        return t == null ? -1 : (horizontal() ? t.height : t.width);
    }

    /** Gives the target control this size (within minSize and the parent's room less minExtra). */
    public void setSplitPosition(int value) {
        Control t = target();
        if (t == null) {
            return;
        }
        Point client = parent.getClientSize();
        int room;
        if (dock == DockStyle.LEFT) {
            room = client.x - t.left - width - minExtra;
        } else if (dock == DockStyle.RIGHT) {
            room = t.left + t.width - width - minExtra;
        } else if (dock == DockStyle.TOP) {
            room = client.y - t.top - height - minExtra;
        } else {
            room = t.top + t.height - height - minExtra;
        }
        int v = Math.max(minSize, Math.min(value, room));
        if (horizontal()) {
            t.setHeight(v);
        } else {
            t.setWidth(v);
        }
    }

    public void setMinSize(int value) {
        minSize = value;
    }

    public void setMinExtra(int value) {
        minExtra = value;
    }
}
