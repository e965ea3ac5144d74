/*
 * Stand-in for the grid ActiveX control (part of it): an entry of a value list.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSValueItem;
import com.ms.com.Variant;

/**
 * An entry of a column value list of the grid stand-in: a stored value with the text and image
 * index shown for it.
 */
class GridValueItem implements _JSValueItem {

    final Variant value;
    final String text;
    final short iconIndex;

    GridValueItem(Variant value, String text, short iconIndex) {
        this.value = value;
        this.text = text;
        this.iconIndex = iconIndex;
    }

    public String getText() {
        return text;
    }
}
