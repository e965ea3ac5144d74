package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Dispatch interface of the format condition collection of the grid control.
 */
public interface _JSFmtConditions {
    /**
     * colIndex is 1-based; the returned condition is styled through getFormatStyle.
     */
    _JSFmtCondition Add(short colIndex, int operator, Variant value1, Variant value2, String key);
    void Clear();
    _JSFmtCondition getGroupCondition();
    void setApplyGroupCondition(boolean apply);
    void setShowGroupConditionCount(boolean show);
}
