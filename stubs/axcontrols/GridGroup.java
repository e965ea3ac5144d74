/*
 * Stand-in for the grid ActiveX control (part of it): a grouping.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSGroup;

/**
 * A grouping of the grid stand-in: the rows are ordered by the values of its column (group by
 * box). Index is its place among the groups, from 1.
 */
class GridGroup implements _JSGroup {

    private final GridGroups groups;
    final short colIndex;
    int sortOrder;

    GridGroup(GridGroups groups, short colIndex, int sortOrder) {
        this.groups = groups;
        this.colIndex = colIndex;
        this.sortOrder = sortOrder;
    }

    public short getColIndex() {
        return colIndex;
    }

    public short getIndex() {
        return groups.indexOf(this);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        groups.changed();
    }
}
