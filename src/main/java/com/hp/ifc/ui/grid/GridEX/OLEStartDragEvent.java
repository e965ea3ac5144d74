package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's OLEStartDrag event, raised when a drag starts from the control.
 * Variant and array fields are by-reference values: what a handler puts into them goes back to
 * the control.
 */
public class OLEStartDragEvent extends Event {
    public final Object Data;
    /**
     * AllowedEffects is by reference: the effects a handler leaves here go back to the control for
     * this drag.
     */
    public final Variant AllowedEffects;

    public OLEStartDragEvent(Object Data, Variant AllowedEffects) {
        this.Data = Data;
        this.AllowedEffects = AllowedEffects;
    }
}
