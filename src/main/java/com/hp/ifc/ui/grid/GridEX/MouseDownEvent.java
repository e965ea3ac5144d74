package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's MouseDown event, raised when the user presses a mouse button.
 * Variant and array fields are by-reference values: what a handler puts into them goes back to
 * the control.
 */
public class MouseDownEvent extends Event {
    /**
     * All four fields are final array references; a handler changes a value by writing into an
     * element.
     */
    public final short[] Button;
    public final short[] Shift;
    public final int[] X;
    public final int[] Y;

    public MouseDownEvent(short[] Button, short[] Shift, int[] X, int[] Y) {
        this.Button = Button;
        this.Shift = Shift;
        this.X = X;
        this.Y = Y;
    }
}
