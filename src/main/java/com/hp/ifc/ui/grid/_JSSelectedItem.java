package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Dispatch interface of a selected row of the grid control.
 */
public interface _JSSelectedItem {
    /**
     * Bookmark and RowIndex both locate the row; the bookmark comes as a Variant.
     */
    Variant getBookmark();
    int getRowIndex();
    int getRowType();
}
