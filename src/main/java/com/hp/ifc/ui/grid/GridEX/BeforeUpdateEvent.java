package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforeUpdate event, raised before the changes of a row are
 * written. Variant and array fields are by-reference values: what a handler puts into them goes
 * back to the control.
 */
public class BeforeUpdateEvent extends Event {
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it.
     */
    public final Variant Cancel;

    public BeforeUpdateEvent(Variant Cancel) {
        this.Cancel = Cancel;
    }
}
