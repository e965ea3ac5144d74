package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of an entry of a column value list of the grid control.
 */
public interface _JSValueItem {
    /**
     * The text is what the grid shows for the item's stored value.
     */
    String getText();
}
