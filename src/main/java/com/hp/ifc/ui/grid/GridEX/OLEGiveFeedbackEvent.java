package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's OLEGiveFeedback event, raised when the drag cursor of a drag
 * started by the control may change. Variant and array fields are by-reference values: what a
 * handler puts into them goes back to the control.
 */
public class OLEGiveFeedbackEvent extends Event {
    /**
     * Effect and DefaultCursors are both by reference; the control reads them back once the
     * handler returns.
     */
    public final Variant Effect;
    public final Variant DefaultCursors;

    public OLEGiveFeedbackEvent(Variant Effect, Variant DefaultCursors) {
        this.Effect = Effect;
        this.DefaultCursors = DefaultCursors;
    }
}
