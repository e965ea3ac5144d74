package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's RowDrag event, raised when the user starts dragging the
 * selected rows.
 */
public class RowDragEvent extends Event {
    /**
     * Button and Shift arrive by value here, unlike the array forms of the mouse events.
     */
    public final short Button;
    public final short Shift;

    public RowDragEvent(short Button, short Shift) {
        this.Button = Button;
        this.Shift = Shift;
    }
}
