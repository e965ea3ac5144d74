/*
 * Stand-in for the grid ActiveX control (part of it): one row of the grid.
 */
package axcontrols;

import com.ms.com.Variant;
import java.util.Hashtable;

/**
 * A row of the grid stand-in: the record it shows (its 1-based place in the data source and its
 * bookmark), the record's field values by name (bound grid) and its row data, which holds the
 * values of an unbound row and the cell styles a RowFormat handler sets.
 */
class GridRow {

    final int record;
    final Variant bookmark;
    /** Field values by field name; null for an unbound row. */
    final Hashtable fields;
    GridRowData data;
    /** Whether the unbound values were read (UnboundReadData). */
    boolean read;
    /** Whether RowFormat was raised for the row. */
    boolean formatted;

    GridRow(int record, Variant bookmark, Hashtable fields) {
        this.record = record;
        this.bookmark = bookmark;
        this.fields = fields;
        this.data = new GridRowData(record);
    }
}
