package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of the grouping collection of the grid control; groups are numbered from 1.
 */
public interface _JSGroups {
    /**
     * index is the place of the new group among the groups, from 1.
     */
    _JSGroup Add(short colIndex, int sortOrder, short index);
    void Clear();
    short getCount();
    _JSGroup getItem(short index);
}
