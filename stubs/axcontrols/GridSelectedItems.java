/*
 * Stand-in for the grid ActiveX control (part of it): the selected rows.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSSelectedItem;
import com.hp.ifc.ui.grid._JSSelectedItems;

/**
 * The selected rows of the grid stand-in, numbered from 1 in row order; they are the rows
 * selected in its table.
 */
class GridSelectedItems implements _JSSelectedItems {

    private final GridControl grid;

    GridSelectedItems(GridControl grid) {
        this.grid = grid;
    }

    public void Add(int rowIndex) {
        grid.selectRow(rowIndex, true);
    }

    public void Clear() {
        grid.clearSelection();
    }

    public int getCount() {
        return grid.selectedRows().length;
    }

    public _JSSelectedItem getItem(int index) {
        int[] rows = grid.selectedRows();
        if (index < 1 || index > rows.length) {
            throw new IllegalArgumentException("No selected item " + index);
        }
        return new GridSelectedItem(grid, grid.RowIndex(rows[index - 1]));
    }
}
