// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TabPage, backed by Swing.
package com.ms.wfc.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** A page of a tab control; its text is the tab's title. The tab control gives it its bounds. */
public class TabPage extends Panel {
    public TabPage() {
        peer.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                placed();
            }

            public void componentMoved(ComponentEvent e) {
                placed();
            }
        });
    }

    public TabPage(String text) {
        this();
        setText(text);
    }

    /** The tab control placed the page: take its bounds. */
    private void placed() {
        if (parent instanceof TabControl) {
            java.awt.Rectangle b = peer.getBounds();
            setBoundsCore(b.x, b.y, b.width, b.height);
        }
    }

    void applyBounds() {
        if (!(parent instanceof TabControl)) {
            super.applyBounds();
        }
    }

    void applyText() {
        if (parent instanceof TabControl) {
            ((TabControl) parent).titleChanged(this);
        }
    }
}
