package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforePrinting event, raised before printing starts. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class BeforePrintingEvent extends Event {
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it.
     */
    public final Variant Cancel;

    public BeforePrintingEvent(Variant Cancel) {
        this.Cancel = Cancel;
    }
}
