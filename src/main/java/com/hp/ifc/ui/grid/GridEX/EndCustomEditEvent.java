package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's EndCustomEdit event, raised when a custom edit ends. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class EndCustomEditEvent extends Event {
    public final short ColIndex;
    /**
     * Cancel is final, so a handler answers by changing this Variant's value rather than by
     * replacing the field.
     */
    public final Variant Cancel;

    public EndCustomEditEvent(short ColIndex, Variant Cancel) {
        this.ColIndex = ColIndex;
        this.Cancel = Cancel;
    }
}
