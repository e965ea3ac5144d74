package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's FetchData event, raised when the value of a cell of a column
 * with FetchData set is needed. Variant and array fields are by-reference values: what a handler
 * puts into them goes back to the control.
 */
public class FetchDataEvent extends Event {
    public final int RowIndex;
    public final short ColIndex;
    public final Variant RowBookmark;
    /**
     * A handler supplies the requested cell contents by setting this Variant; the final field
     * itself cannot be swapped for another.
     */
    public final Variant Value;

    public FetchDataEvent(int RowIndex, short ColIndex, Variant RowBookmark, Variant Value) {
        this.RowIndex = RowIndex;
        this.ColIndex = ColIndex;
        this.RowBookmark = RowBookmark;
        this.Value = Value;
    }
}
