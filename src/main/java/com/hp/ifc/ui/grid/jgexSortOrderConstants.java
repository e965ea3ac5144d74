package com.hp.ifc.ui.grid;

/**
 * Sort orders of the grid control's columns, groups and sort keys.
 */
public interface jgexSortOrderConstants {
    /**
     * The sign gives the direction, so negating an order reverses it.
     */
    int jgexSortAscending = 1;
    int jgexSortDescending = -1;
}
