package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's RowColChange event, raised when the current cell moves.
 */
public class RowColChangeEvent extends Event {
    public final int LastRow;
    /**
     * LastCol is a 1-based column index, passed as a short like every column index here.
     */
    public final short LastCol;

    public RowColChangeEvent(int LastRow, short LastCol) {
        this.LastRow = LastRow;
        this.LastCol = LastCol;
    }
}
