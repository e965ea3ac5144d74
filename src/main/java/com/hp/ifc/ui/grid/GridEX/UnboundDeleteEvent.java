package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's UnboundDelete event, raised when a row of an unbound grid is
 * deleted. Variant and array fields are by-reference values: what a handler puts into them goes
 * back to the control.
 */
public class UnboundDeleteEvent extends Event {
    public final int RowIndex;
    /**
     * RowIndex and Bookmark both locate the row; Bookmark is by reference and goes back to the
     * control.
     */
    public final Variant Bookmark;

    public UnboundDeleteEvent(int RowIndex, Variant Bookmark) {
        this.RowIndex = RowIndex;
        this.Bookmark = Bookmark;
    }
}
