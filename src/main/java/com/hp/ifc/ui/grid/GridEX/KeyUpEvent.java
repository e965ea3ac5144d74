package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's KeyUp event, raised when the user releases a key. Variant and
 * array fields are by-reference values: what a handler puts into them goes back to the control.
 */
public class KeyUpEvent extends Event {
    public final short[] KeyCode;
    /**
     * Shift is a plain short, so unlike KeyCode it cannot carry a change back.
     */
    public final short Shift;

    public KeyUpEvent(short[] KeyCode, short Shift) {
        this.KeyCode = KeyCode;
        this.Shift = Shift;
    }
}
