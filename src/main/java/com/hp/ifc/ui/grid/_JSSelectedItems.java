package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of the selected rows of the grid control; items are numbered from 1.
 */
public interface _JSSelectedItems {
    /**
     * Add takes a row index, while getItem takes a position in this collection.
     */
    void Add(int rowIndex);
    void Clear();
    int getCount();
    _JSSelectedItem getItem(int index);
}
