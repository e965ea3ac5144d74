package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's OLEDragDrop event, raised when data is dropped on the control.
 * Variant and array fields are by-reference values: what a handler puts into them goes back to
 * the control.
 */
public class OLEDragDropEvent extends Event {
    public final Object Data;
    public final Variant Effect;
    /**
     * Button, Shift, X and Y are final plain values, unlike the mouse events' arrays, so they
     * cannot carry a reply.
     */
    public final short Button;
    public final short Shift;
    public final int X;
    public final int Y;

    public OLEDragDropEvent(Object Data, Variant Effect, short Button, short Shift, int X, int Y) {
        this.Data = Data;
        this.Effect = Effect;
        this.Button = Button;
        this.Shift = Shift;
        this.X = X;
        this.Y = Y;
    }
}
