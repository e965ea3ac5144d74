// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MouseEvent, backed by the JDK.
package com.ms.wfc.ui;

/** A mouse action: button (left 0x100000, right 0x200000, middle 0x400000), clicks, position in the control, wheel delta. */
public class MouseEvent extends com.ms.wfc.core.Event {
    public final int button;
    public final int clicks;
    public final int x;
    public final int y;
    public final int delta;

    public MouseEvent(int button, int clicks, int x, int y, int delta) {
        this.button = button;
        this.clicks = clicks;
        this.x = x;
        this.y = y;
        this.delta = delta;
    }
}
