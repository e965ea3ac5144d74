package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's AfterColUpdate event, raised after an edited cell value has
 * been taken over.
 */
public class AfterColUpdateEvent extends Event {
    /**
     * Final: handlers can read the column index but not change it.
     */
    public final short ColIndex;

    public AfterColUpdateEvent(short ColIndex) {
        this.ColIndex = ColIndex;
    }
}
