package com.hp.ifc.ui.grid.GridEX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's ShowCustomEdit event, raised when the editor of a custom edit
 * column is shown or hidden.
 */
public class ShowCustomEditEvent extends Event {
    public final short ColIndex;
    /**
     * Show is false when the editor is hidden; ColIndex is 1-based.
     */
    public final boolean Show;

    public ShowCustomEditEvent(short ColIndex, boolean Show) {
        this.ColIndex = ColIndex;
        this.Show = Show;
    }
}
