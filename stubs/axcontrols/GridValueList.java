/*
 * Stand-in for the grid ActiveX control (part of it): the value list of a column.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSValueItem;
import com.hp.ifc.ui.grid._JSValueList;
import com.ms.com.Variant;
import java.util.Vector;

/**
 * The value list of a column of the grid stand-in: the column shows the text of the entry whose
 * value equals the cell value.
 */
class GridValueList implements _JSValueList {

    private final Vector items = new Vector();

    public _JSValueItem Add(Variant value, String text, short iconIndex) {
        GridValueItem item = new GridValueItem(value, text, iconIndex);
        items.addElement(item);
        return item;
    }

    public void Clear() {
        items.removeAllElements();
    }

    public short getCount() {
        return (short) items.size();
    }

    /** The entry for the value; none: null. */
    public _JSValueItem getItemByValue(Variant value) {
        for (int i = 0; i < items.size(); i++) {
            GridValueItem item = (GridValueItem) items.elementAt(i);
            if (item.value != null && value != null && GridFmtCondition.compare(item.value, value) == 0) {
                return item;
            }
        }
        return null;
    }
}
