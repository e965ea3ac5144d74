package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforeDeleteEX event, raised before the selected rows are
 * deleted. Variant and array fields are by-reference values: what a handler puts into them goes
 * back to the control.
 */
public class BeforeDeleteEXEvent extends Event {
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it.
     */
    public final Variant Cancel;

    public BeforeDeleteEXEvent(Variant Cancel) {
        this.Cancel = Cancel;
    }
}
