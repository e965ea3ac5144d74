package com.hp.ifc.ui.psuite.PsPertGraph;

import com.ms.wfc.core.Event;

/**
 * Arguments of the PERT graph control's OnMouseDown event, raised when the user presses a mouse
 * button over the graph.
 */
public class OnMouseDownEvent extends Event {
    /**
     * Button and Shift stay shorts, and x and y stay ints, exactly as the control passes them.
     */
    public final short Button;
    public final short Shift;
    public final int x;
    public final int y;

    public OnMouseDownEvent(short Button, short Shift, int x, int y) {
        this.Button = Button;
        this.Shift = Shift;
        this.x = x;
        this.y = y;
    }
}
