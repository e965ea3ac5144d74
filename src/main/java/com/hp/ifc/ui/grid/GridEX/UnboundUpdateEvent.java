package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSRowData;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's UnboundUpdate event, raised when a changed row of an unbound
 * grid is to be written. Variant and array fields are by-reference values: what a handler puts
 * into them goes back to the control.
 */
public class UnboundUpdateEvent extends Event {
    public final int RowIndex;
    public final Variant Bookmark;
    /**
     * Values holds the edited row; a handler reads it with getValue, numbering columns from 1.
     */
    public final _JSRowData Values;

    public UnboundUpdateEvent(int RowIndex, Variant Bookmark, _JSRowData Values) {
        this.RowIndex = RowIndex;
        this.Bookmark = Bookmark;
        this.Values = Values;
    }
}
