/*
 * Stand-in for com.ms.wfc.data.adodb._Recordset, WFC's ADO recordset interface.
 */
package com.ms.wfc.data.adodb;

import com.ms.com.Variant;
import com.ms.wfc.data.Fields;

/**
 * The ADO recordset behind a com.ms.wfc.data.Recordset, as controls bound to it (grid, chart)
 * read it: rows, cursor moves, bookmarks and the columns at the current row.
 */
public interface _Recordset {

    int getRecordCount();

    /** Whether the cursor is before the first row. */
    boolean getBOF();

    /** Whether the cursor is after the last row. */
    boolean getEOF();

    void moveFirst();

    void moveLast();

    void moveNext();

    void movePrevious();

    /** The 1-based number of the current row. */
    int getAbsolutePosition();

    /** Moves to the row of the 1-based number. */
    void setAbsolutePosition(int position);

    /** The bookmark (a Variant) of the current row. */
    Object getBookmark();

    /** Moves to the row of the bookmark. */
    void setBookmark(Variant bookmark);

    /** The columns, read and written at the current row. */
    Fields getFields();
}
