package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's RowResize event, raised when the user resizes the rows. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class RowResizeEvent extends Event {
    public final int NewRowHeight;
    /**
     * Cancel is by reference; a handler sets it to keep the rows from taking NewRowHeight.
     */
    public final Variant Cancel;

    public RowResizeEvent(int NewRowHeight, Variant Cancel) {
        this.NewRowHeight = NewRowHeight;
        this.Cancel = Cancel;
    }
}
