package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of a sort key of the grid control.
 */
public interface _JSSortKey {
    /**
     * ColIndex is the 1-based index of the sorted column.
     */
    short getColIndex();
    int getSortOrder();
}
