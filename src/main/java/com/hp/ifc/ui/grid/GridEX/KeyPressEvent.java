package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's KeyPress event, raised when the user types a character. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class KeyPressEvent extends Event {
    /**
     * The array reference is final; a handler changes the character by writing its elements.
     */
    public final short[] KeyAscii;

    public KeyPressEvent(short[] KeyAscii) {
        this.KeyAscii = KeyAscii;
    }
}
