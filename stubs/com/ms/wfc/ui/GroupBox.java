// Stand-in for Microsoft's WFC class com.ms.wfc.ui.GroupBox, backed by Swing.
package com.ms.wfc.ui;

import java.awt.Insets;
import javax.swing.border.TitledBorder;

/**
 * A frame with a caption around other controls. As in WFC the client area is the whole box
 * (children are placed from its top left corner); docking uses the area inside the frame.
 */
public class GroupBox extends Control {
    private final TitledBorder border;

    public GroupBox() {
        border = new TitledBorder("") {
            public Insets getBorderInsets(java.awt.Component c, Insets insets) {
                insets.set(0, 0, 0, 0);
                return insets;
            }
        };
        peer.setBorder(border);
        tabStop = false;
    }

    Point defaultSize() {
        return new Point(200, 100);
    }

    void applyText() {
        border.setTitle(stripMnemonic(text));
        peer.repaint();
    }

    void applyAmbient() {
        super.applyAmbient();
        if (border != null) {
            border.setTitleFont(getFont().toAwt());
            border.setTitleColor(getForeColor().toAwt());
        }
    }

    public Rectangle getDisplayRect() {
        int captionHeight = peer.getFontMetrics(getFont().toAwt()).getHeight();
        Point s = getClientSize();
        return new Rectangle(3, captionHeight, Math.max(0, s.x - 6), Math.max(0, s.y - captionHeight - 3));
    }
}
