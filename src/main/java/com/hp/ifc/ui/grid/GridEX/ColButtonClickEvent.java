package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSColumn;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's ColButtonClick event, raised when the user clicks the button of
 * a cell.
 */
public class ColButtonClickEvent extends Event {
    /**
     * Final: handlers can read the clicked column but not replace it.
     */
    public final _JSColumn Column;

    public ColButtonClickEvent(_JSColumn Column) {
        this.Column = Column;
    }
}
