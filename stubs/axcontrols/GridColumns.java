/*
 * Stand-in for the grid ActiveX control (part of it): the column collection of the grid.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.ms.com.Variant;
import java.util.Vector;

/**
 * The columns of the grid stand-in. A column keeps the index it was added with; its position is
 * its place in the display order. Items are found by index or by key.
 */
class GridColumns implements _JSColumns {

    private final GridControl grid;
    /** The columns in display order. */
    private final Vector columns = new Vector();
    private short nextIndex = 1;

    GridColumns(GridControl grid) {
        this.grid = grid;
    }

    public _JSColumn Add(String caption, int columnType, int editType, String key) {
        GridColumn c = new GridColumn(grid, nextIndex++, caption, columnType, editType, key);
        columns.addElement(c);
        grid.columnsChanged();
        return c;
    }

    public void Clear() {
        columns.removeAllElements();
        nextIndex = 1;
        grid.groups.Clear();
        grid.sortKeys.Clear();
        grid.columnsChanged();
    }

    /** The column at that position; none: null, as its callers expect (a values field asks for -1). */
    public _JSColumn ItemByPosition(short position) {
        if (position < 1 || position > columns.size()) {
            return null;
        }
        return (GridColumn) columns.elementAt(position - 1);
    }

    public short getCount() {
        return (short) columns.size();
    }

    /** The column of that index (a number) or key (a string); none: null, as its callers expect. */
    public _JSColumn getItem(Variant index) {
        return find(index);
    }

    GridColumn find(Variant index) {
        if (index != null && index.getvt() == Variant.VariantString) {
            String key = index.toString();
            for (int i = 0; i < columns.size(); i++) {
                GridColumn c = (GridColumn) columns.elementAt(i);
                if (key.equals(c.key)) {
                    return c;
                }
            }
            return null;
        }
        return byIndex(index == null ? 0 : index.toInt());
    }

    GridColumn byIndex(int index) {
        for (int i = 0; i < columns.size(); i++) {
            GridColumn c = (GridColumn) columns.elementAt(i);
            if (c.index == index) {
                return c;
            }
        }
        return null;
    }

    GridColumn byPosition(int position) {
        return position < 1 || position > columns.size() ? null : (GridColumn) columns.elementAt(position - 1);
    }

    short positionOf(GridColumn c) {
        return (short) (columns.indexOf(c) + 1);
    }

    void move(GridColumn c, int position) {
        columns.removeElement(c);
        int p = Math.max(1, Math.min(position, columns.size() + 1));
        columns.insertElementAt(c, p - 1);
    }

    /** The visible columns in display order. */
    GridColumn[] visible() {
        Vector v = new Vector();
        for (int i = 0; i < columns.size(); i++) {
            GridColumn c = (GridColumn) columns.elementAt(i);
            if (c.visible) {
                v.addElement(c);
            }
        }
        GridColumn[] a = new GridColumn[v.size()];
        v.copyInto(a);
        return a;
    }

    GridColumn[] all() {
        GridColumn[] a = new GridColumn[columns.size()];
        columns.copyInto(a);
        return a;
    }
}
