package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's KeyDown event, raised when the user presses a key. Variant and
 * array fields are by-reference values: what a handler puts into them goes back to the control.
 */
public class KeyDownEvent extends Event {
    /**
     * The array reference is final, so a handler changes the key code by writing its elements.
     */
    public final short[] KeyCode;
    public final short Shift;

    public KeyDownEvent(short[] KeyCode, short Shift) {
        this.KeyCode = KeyCode;
        this.Shift = Shift;
    }
}
