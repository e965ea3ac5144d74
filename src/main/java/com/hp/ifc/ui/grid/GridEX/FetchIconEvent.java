package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's FetchIcon event, raised when the icon of a cell of a column
 * with FetchIcon set is needed. Variant and array fields are by-reference values: what a handler
 * puts into them goes back to the control.
 */
public class FetchIconEvent extends Event {
    public final int RowIndex;
    public final short ColIndex;
    public final Variant RowBookmark;
    /**
     * A handler returns the cell's icon by setting this Variant's value; RowIndex, ColIndex and
     * RowBookmark say which cell it is for.
     */
    public final Variant IconIndex;

    public FetchIconEvent(int RowIndex, short ColIndex, Variant RowBookmark, Variant IconIndex) {
        this.RowIndex = RowIndex;
        this.ColIndex = ColIndex;
        this.RowBookmark = RowBookmark;
        this.IconIndex = IconIndex;
    }
}
