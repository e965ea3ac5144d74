package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Dispatch interface of a format condition of the grid control: rows whose column value meets it are shown in its format style.
 */
public interface _JSFmtCondition {
    /**
     * ColIndex names the 1-based column whose value is tested.
     */
    void setColIndex(short colIndex);
    _JSFormatStyle getFormatStyle();
    void setOperator(int operator);
    void setValue1(Variant value);
}
