package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's NotInList event, raised when the user enters a value that is
 * not in the value list. Variant and array fields are by-reference values: what a handler puts
 * into them goes back to the control.
 */
public class NotInListEvent extends Event {
    public final short ColIndex;
    public final Variant Value;
    /**
     * A handler rejects the entered value by setting this Variant, since the final field cannot be
     * replaced.
     */
    public final Variant Cancel;

    public NotInListEvent(short ColIndex, Variant Value, Variant Cancel) {
        this.ColIndex = ColIndex;
        this.Value = Value;
        this.Cancel = Cancel;
    }
}
