package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Dispatch interface of the values of one row of the grid control; columns are numbered from 1.
 */
public interface _JSRowData {
    String getGroupCaption();
    void setGroupCaption(String caption);
    int getRecordCount();
    int getRowIndex();
    int getRowType();
    /**
     * Values are read and written as Variants per 1-based column index.
     */
    Variant getValue(short colIndex);
    void setValue(short colIndex, Variant value);
    /**
     * styleKey is the key a style was added under in the format style collection.
     */
    void setCellStyle(short colIndex, String styleKey);
}
