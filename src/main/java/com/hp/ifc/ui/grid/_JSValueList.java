package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Dispatch interface of the value list of a grid control column: the text and icon shown for each stored value.
 */
public interface _JSValueList {
    /**
     * value is stored, text is shown; iconIndex refers to the grid image list.
     */
    _JSValueItem Add(Variant value, String text, short iconIndex);
    void Clear();
    short getCount();
    _JSValueItem getItemByValue(Variant value);
}
