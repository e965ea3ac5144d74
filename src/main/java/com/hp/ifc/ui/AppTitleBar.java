package com.hp.ifc.ui;

import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Rectangle;

/**
 * Title bar at the top of a data form or view pane: the title on a dark band, and an icon at
 * the left or the right. Its height follows the size of the icon (IconSizeEnum: 0 large, 2
 * small).
 */
public class AppTitleBar extends Control {

    /** DT_VCENTER | DT_SINGLELINE | DT_END_ELLIPSIS */
    private static final int TEXT_FORMAT = 0x4 | 0x20 | 0x8000;

    private Icon image;
    private boolean imageRight = true;
    private int iconSizeStyle = IconSizeEnum.SMALL;

    public static final String REVISION = "$Revision: 1 $";

    public AppTitleBar() {
        super();
        setTabStop(false);
        setDock(1);
        // The bar starts with the small style, 22 pixels high.
        setHeight(heightFor(iconSizeStyle));
    }

    private static int heightFor(int iconSizeStyle) {
        // 38 fits a 32-pixel icon; every other style gets 22, for a 16-pixel icon.
        return (iconSizeStyle == IconSizeEnum.LARGE) ? 38 : 22;
    }

    public void setText(String text) {
        super.setText(AppUtilities.toCaptionWithoutAmpersand(text));
        invalidate();
    }

    /** The icon shown; null for none. */
    public void setImage(Icon image) {
        this.image = image;
        invalidate();
    }

    /** Whether the icon is at the right end (else at the left). */
    public void setImageRight(boolean imageRight) {
        this.imageRight = imageRight;
        invalidate();
    }

    /** The icon size the bar is made for (IconSizeEnum). */
    public void setIconSizeStyle(int iconSizeStyle) {
        this.iconSizeStyle = iconSizeStyle;
        setHeight(heightFor(iconSizeStyle));
    }

    protected void onPaint(PaintEvent e) {
        Graphics g = e.graphics;
        Rectangle r = getClientRect();
        // The whole bar is filled with the gray text color, forming the dark band.
        g.fill(r, new Brush(Color.GRAYTEXT));
        int iconSize = (iconSizeStyle == IconSizeEnum.LARGE) ? 32 : 16;
        int textLeft = 4;
        int textRight = r.width - 4;
        if (image != null) {
            // The icon is centered vertically: a 16-pixel icon on a 22-pixel bar has its top at 3.
            int top = (r.height - iconSize) / 2;
            if (imageRight) {
                g.drawImage(image, r.width - iconSize - 3, top);
                // The text area loses the icon and a 3-pixel gap: on a 200-pixel bar with a small
                // icon at the right, the text runs from 4 to 177.
                textRight -= iconSize + 3;
            } else {
                g.drawImage(image, 3, top);
                textLeft += iconSize + 3;
            }
        }
        String text = getText();
        if (text != null && text.length() > 0) {
            g.setFont(getFont());
            g.setOpaque(false);
            g.setTextColor(Color.ACTIVECAPTIONTEXT);
            // Math.max keeps the width at zero or more on a very narrow bar; a long title ends
            // with an ellipsis.
            g.drawString(text, textLeft, 0, Math.max(0, textRight - textLeft), r.height, TEXT_FORMAT);
        }
    }
}
