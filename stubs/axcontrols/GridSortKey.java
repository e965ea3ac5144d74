/*
 * Stand-in for the grid ActiveX control (part of it): a sort key.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSSortKey;

/**
 * A sort key of the grid stand-in: its column and order (1 ascending, -1 descending).
 */
class GridSortKey implements _JSSortKey {

    final short colIndex;
    final int sortOrder;

    GridSortKey(short colIndex, int sortOrder) {
        this.colIndex = colIndex;
        this.sortOrder = sortOrder;
    }

    public short getColIndex() {
        return colIndex;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
