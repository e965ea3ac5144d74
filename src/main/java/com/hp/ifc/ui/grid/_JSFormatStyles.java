package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Dispatch interface of the format style collection of the grid control.
 */
public interface _JSFormatStyles {
    /**
     * The key given here is the one _JSRowData.setCellStyle takes to apply the style.
     */
    _JSFormatStyle Add(String key);
    short getCount();
    _JSFormatStyle getItem(Variant index);
}
