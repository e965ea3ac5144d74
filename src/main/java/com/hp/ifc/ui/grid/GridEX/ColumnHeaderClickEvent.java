package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSColumn;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's ColumnHeaderClick event, raised when the user clicks a column
 * header.
 */
public class ColumnHeaderClickEvent extends Event {
    /**
     * Final: handlers can read the clicked column but not replace it.
     */
    public final _JSColumn Column;

    public ColumnHeaderClickEvent(_JSColumn Column) {
        this.Column = Column;
    }
}
