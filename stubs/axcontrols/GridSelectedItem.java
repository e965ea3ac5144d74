/*
 * Stand-in for the grid ActiveX control (part of it): a selected row.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSSelectedItem;
import com.ms.com.Variant;

/**
 * A selected row of the grid stand-in: its row index and bookmark.
 */
class GridSelectedItem implements _JSSelectedItem {

    private final GridControl grid;
    private final int rowIndex;

    GridSelectedItem(GridControl grid, int rowIndex) {
        this.grid = grid;
        this.rowIndex = rowIndex;
    }

    public Variant getBookmark() {
        return grid.getRowBookmark(rowIndex);
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /** 0: a record row. */
    public int getRowType() {
        return 0;
    }
}
