package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's OLEDragOver event, raised when data is dragged over the
 * control. Variant and array fields are by-reference values: what a handler puts into them goes
 * back to the control.
 */
public class OLEDragOverEvent extends Event {
    public final Object Data;
    /**
     * Effect is by reference: the drop effect a handler stores here is read back by the control
     * after the handler returns.
     */
    public final Variant Effect;
    public final short Button;
    public final short Shift;
    public final int X;
    public final int Y;
    public final short State;

    public OLEDragOverEvent(Object Data, Variant Effect, short Button, short Shift, int X, int Y, short State) {
        this.Data = Data;
        this.Effect = Effect;
        this.Button = Button;
        this.Shift = Shift;
        this.X = X;
        this.Y = Y;
        this.State = State;
    }
}
