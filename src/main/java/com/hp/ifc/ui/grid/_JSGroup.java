package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of a grouping of the grid control.
 */
public interface _JSGroup {
    /**
     * ColIndex is the grouped column; getIndex is this group's place among the groups.
     */
    short getColIndex();
    short getIndex();
    int getSortOrder();
    void setSortOrder(int sortOrder);
}
