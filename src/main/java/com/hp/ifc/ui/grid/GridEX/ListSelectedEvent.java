package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's ListSelected event, raised when the user selects an entry of a
 * drop down list. Variant and array fields are by-reference values: what a handler puts into them
 * goes back to the control.
 */
public class ListSelectedEvent extends Event {
    public final short ColIndex;
    public final int ValueListIndex;
    /**
     * Value is the only by-reference field here; ColIndex and ValueListIndex are plain copies for
     * the handler to read.
     */
    public final Variant Value;

    public ListSelectedEvent(short ColIndex, int ValueListIndex, Variant Value) {
        this.ColIndex = ColIndex;
        this.ValueListIndex = ValueListIndex;
        this.Value = Value;
    }
}
