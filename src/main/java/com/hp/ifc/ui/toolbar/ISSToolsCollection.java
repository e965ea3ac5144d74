package com.hp.ifc.ui.toolbar;

import com.ms.com.Variant;

/**
 * Dispatch interface of a tool collection of the toolbar control (all its tools, or those of a toolbar or menu). Items are found by ID or by 1-based index; an unknown one throws.
 */
public interface ISSToolsCollection {
    ISSTool Add(String id, Variant toolType, Variant index);
    void Clear();
    ISSTool Item(Variant index);
    void Remove(Variant index);
    /**
     * Number of tools here; valid 1-based indexes run from 1 to this count.
     */
    short getCount();
}
