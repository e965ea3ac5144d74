package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of the sort key collection of the grid control; keys are numbered from 1.
 */
public interface _JSSortKeys {
    /**
     * position is where the key goes in the sort order, counted from 1.
     */
    void Add(short colIndex, int sortOrder, short position);
    void Clear();
    short getCount();
    _JSSortKey getItem(short index);
}
