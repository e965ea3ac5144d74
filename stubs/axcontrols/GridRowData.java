/*
 * Stand-in for the grid ActiveX control (part of it): the values of one row.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSRowData;
import com.ms.com.Variant;
import java.util.Hashtable;

/**
 * The values of one row of the grid stand-in, by column index: what the unbound events fill and
 * what RowFormat and GetRowData hand out, with the cell styles a RowFormat handler sets.
 */
class GridRowData implements _JSRowData {

    int rowIndex;
    private final Hashtable values = new Hashtable();
    final Hashtable cellStyles = new Hashtable();
    private String groupCaption = "";

    GridRowData(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public String getGroupCaption() {
        return groupCaption;
    }

    public void setGroupCaption(String caption) {
        groupCaption = caption == null ? "" : caption;
    }

    /** Records in the row: this grid shows record rows only. */
    public int getRecordCount() {
        return 1;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /** 0: a record row (this grid shows no group rows). */
    public int getRowType() {
        return 0;
    }

    public Variant getValue(short colIndex) {
        Variant v = (Variant) values.get(new Integer(colIndex));
        return v == null ? new Variant() : v;
    }

    public void setValue(short colIndex, Variant value) {
        values.put(new Integer(colIndex), value == null ? new Variant() : value);
    }

    public void setCellStyle(short colIndex, String styleKey) {
        if (styleKey == null) {
            cellStyles.remove(new Integer(colIndex));
        } else {
            cellStyles.put(new Integer(colIndex), styleKey);
        }
    }

    boolean hasValue(int colIndex) {
        return values.containsKey(new Integer(colIndex));
    }
}
