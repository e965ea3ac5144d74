package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforeColumnDrag event, raised before the user drags a column
 * header. Variant and array fields are by-reference values: what a handler puts into them goes
 * back to the control.
 */
public class BeforeColumnDragEvent extends Event {
    public final short ColIndex;
    /**
     * The field is final: a handler changes the Variant's content, never the reference, for the
     * control to see it.
     */
    public final Variant Cancel;

    public BeforeColumnDragEvent(short ColIndex, Variant Cancel) {
        this.ColIndex = ColIndex;
        this.Cancel = Cancel;
    }
}
