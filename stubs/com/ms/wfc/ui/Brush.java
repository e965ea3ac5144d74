// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Brush, backed by the JDK.
package com.ms.wfc.ui;

/** Fills areas with a colour; the NULL brush fills nothing. */
public final class Brush {
    public static final Brush NULL = new Brush((Color) null);
    public static final Brush CONTROLDARK = new Brush(Color.CONTROLDARK);

    final Color color;

    public Brush(Color color) {
        this.color = color;
    }
}
