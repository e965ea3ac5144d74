package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSRowData;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's UnboundAddNew event, raised when a row is added to an unbound
 * grid. Variant and array fields are by-reference values: what a handler puts into them goes back
 * to the control.
 */
public class UnboundAddNewEvent extends Event {
    /**
     * NewRowBookmark is by reference: a handler stores the bookmark of the added row here for the
     * control.
     */
    public final Variant NewRowBookmark;
    public final _JSRowData Values;

    public UnboundAddNewEvent(Variant NewRowBookmark, _JSRowData Values) {
        this.NewRowBookmark = NewRowBookmark;
        this.Values = Values;
    }
}
