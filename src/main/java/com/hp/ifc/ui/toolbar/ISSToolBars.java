package com.hp.ifc.ui.toolbar;

import com.ms.com.Variant;

/**
 * Dispatch interface of the toolbar collection of the toolbar control. Items are found by key or by 1-based index; an unknown one throws.
 */
public interface ISSToolBars {
    ISSToolBar Add(Variant key, Variant index);
    ISSToolBar Item(Variant index);
    void Remove(Variant index);
    /**
     * Number of toolbars; valid 1-based indexes run from 1 to this count.
     */
    short getCount();
}
