/*
 * Stand-in for the grid ActiveX control (part of it): the format style collection.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSFormatStyle;
import com.hp.ifc.ui.grid._JSFormatStyles;
import com.ms.com.Variant;
import java.util.Vector;

/**
 * The named format styles of the grid stand-in, which rows use for their cells (see
 * GridRowData.setCellStyle). Items are found by 1-based index or by key.
 */
class GridFormatStyles implements _JSFormatStyles {

    private final Vector styles = new Vector();

    public _JSFormatStyle Add(String key) {
        if (find(key) != null) {
            throw new IllegalArgumentException("Format style " + key + " exists");
        }
        GridFormatStyle s = new GridFormatStyle(key);
        styles.addElement(s);
        return s;
    }

    public short getCount() {
        return (short) styles.size();
    }

    public _JSFormatStyle getItem(Variant index) {
        GridFormatStyle s;
        if (index.getvt() == Variant.VariantString) {
            s = find(index.toString());
        } else {
            int i = index.toInt();
            s = i < 1 || i > styles.size() ? null : (GridFormatStyle) styles.elementAt(i - 1);
        }
        if (s == null) {
            throw new IllegalArgumentException("No format style " + index);
        }
        return s;
    }

    GridFormatStyle find(String key) {
        for (int i = 0; i < styles.size(); i++) {
            GridFormatStyle s = (GridFormatStyle) styles.elementAt(i);
            if (s.key.equals(key)) {
                return s;
            }
        }
        return null;
    }
}
