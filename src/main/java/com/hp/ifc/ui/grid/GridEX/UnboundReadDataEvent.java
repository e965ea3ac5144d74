package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSRowData;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's UnboundReadData event, raised when an unbound grid needs the
 * values of a row. Variant and array fields are by-reference values: what a handler puts into
 * them goes back to the control.
 */
public class UnboundReadDataEvent extends Event {
    public final int RowIndex;
    public final Variant Bookmark;
    /**
     * A handler writes the row's cell values into Values with setValue, numbering columns from 1.
     */
    public final _JSRowData Values;

    public UnboundReadDataEvent(int RowIndex, Variant Bookmark, _JSRowData Values) {
        this.RowIndex = RowIndex;
        this.Bookmark = Bookmark;
        this.Values = Values;
    }
}
