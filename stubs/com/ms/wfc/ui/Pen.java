// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Pen, backed by the JDK.
package com.ms.wfc.ui;

import java.awt.BasicStroke;
import java.awt.Stroke;

/** Draws lines with a colour, a style (0 solid, 1 dash, 2 dot) and a width. */
public final class Pen {
    final Color color;
    final int style;
    final int width;

    public Pen(Color color) {
        this(color, 0, 1);
    }

    public Pen(Color color, int style, int width) {
        this.color = color;
        this.style = style;
        this.width = width;
    }

    Stroke toStroke() {
        float w = Math.max(1, width);
        if (style == 1) {
            return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 6 * w, 2 * w }, 0f);
        }
        if (style == 2) {
            return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { w, w }, 0f);
        }
        // Other styles, such as the GDI null pen (5), draw solid here.
        return new BasicStroke(w);
    }
}
