package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSRowData;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's RowFormat event, raised when a row is loaded, so that its cells
 * can be formatted. Variant and array fields are by-reference values: what a handler puts into
 * them goes back to the control.
 */
public class RowFormatEvent extends Event {
    /**
     * The array is by reference: cell styles set through its row data go back to the control.
     */
    public final _JSRowData[] RowBuffer;

    public RowFormatEvent(_JSRowData[] RowBuffer) {
        this.RowBuffer = RowBuffer;
    }
}
