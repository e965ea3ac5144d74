package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Dispatch interface of the column collection of the grid control. Indexes and positions are 1-based.
 */
public interface _JSColumns {
    _JSColumn Add(String caption, int columnType, int editType, String key);
    void Clear();
    /**
     * ItemByPosition follows display order; getItem takes a Variant index instead.
     */
    _JSColumn ItemByPosition(short position);
    short getCount();
    _JSColumn getItem(Variant index);
}
