/*
 * Stand-in for the grid ActiveX control (part of it): the grouping collection.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSGroup;
import com.hp.ifc.ui.grid._JSGroups;
import java.util.Vector;

/**
 * The groupings of the grid stand-in, numbered from 1. The grid orders its rows by the group
 * columns before the sort keys; it shows no group rows.
 */
class GridGroups implements _JSGroups {

    private final GridControl grid;
    private final Vector groups = new Vector();

    GridGroups(GridControl grid) {
        this.grid = grid;
    }

    public _JSGroup Add(short colIndex, int sortOrder, short index) {
        GridGroup g = new GridGroup(this, colIndex, sortOrder);
        int i = Math.max(1, Math.min(index, groups.size() + 1));
        groups.insertElementAt(g, i - 1);
        changed();
        return g;
    }

    public void Clear() {
        groups.removeAllElements();
        changed();
    }

    public short getCount() {
        return (short) groups.size();
    }

    public _JSGroup getItem(short index) {
        if (index < 1 || index > groups.size()) {
            throw new IllegalArgumentException("No group " + index);
        }
        return (GridGroup) groups.elementAt(index - 1);
    }

    short indexOf(GridGroup g) {
        return (short) (groups.indexOf(g) + 1);
    }

    GridGroup find(int colIndex) {
        for (int i = 0; i < groups.size(); i++) {
            GridGroup g = (GridGroup) groups.elementAt(i);
            if (g.colIndex == colIndex) {
                return g;
            }
        }
        return null;
    }

    GridGroup[] all() {
        GridGroup[] a = new GridGroup[groups.size()];
        groups.copyInto(a);
        return a;
    }

    void changed() {
        grid.orderChanged();
    }
}
