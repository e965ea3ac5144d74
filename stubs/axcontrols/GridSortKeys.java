/*
 * Stand-in for the grid ActiveX control (part of it): the sort key collection.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSSortKey;
import com.hp.ifc.ui.grid._JSSortKeys;
import java.util.Vector;

/**
 * The sort keys of the grid stand-in, numbered from 1; the rows are ordered by them when
 * RefreshSort is called (or the user clicks a header with automatic sort on).
 */
class GridSortKeys implements _JSSortKeys {

    private final Vector keys = new Vector();

    public void Add(short colIndex, int sortOrder, short position) {
        GridSortKey k = new GridSortKey(colIndex, sortOrder);
        int i = Math.max(1, Math.min(position, keys.size() + 1));
        keys.insertElementAt(k, i - 1);
    }

    public void Clear() {
        keys.removeAllElements();
    }

    public short getCount() {
        return (short) keys.size();
    }

    public _JSSortKey getItem(short index) {
        if (index < 1 || index > keys.size()) {
            throw new IllegalArgumentException("No sort key " + index);
        }
        return (GridSortKey) keys.elementAt(index - 1);
    }

    GridSortKey find(int colIndex) {
        for (int i = 0; i < keys.size(); i++) {
            GridSortKey k = (GridSortKey) keys.elementAt(i);
            if (k.colIndex == colIndex) {
                return k;
            }
        }
        return null;
    }

    GridSortKey[] all() {
        GridSortKey[] a = new GridSortKey[keys.size()];
        keys.copyInto(a);
        return a;
    }
}
