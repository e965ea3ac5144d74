package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's OLECompleteDrag event, raised when a drag started by the
 * control has ended. Variant and array fields are by-reference values: what a handler puts into
 * them goes back to the control.
 */
public class OLECompleteDragEvent extends Event {
    /**
     * Effect is final, so a handler reports back by setting this Variant's value.
     */
    public final Variant Effect;

    public OLECompleteDragEvent(Variant Effect) {
        this.Effect = Effect;
    }
}
