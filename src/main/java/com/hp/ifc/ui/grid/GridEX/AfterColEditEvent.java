package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's AfterColEdit event, raised after the user has edited a cell of
 * the column.
 */
public class AfterColEditEvent extends Event {
    /**
     * Final: handlers can read the column index but not change it.
     */
    public final short ColIndex;

    public AfterColEditEvent(short ColIndex) {
        this.ColIndex = ColIndex;
    }
}
