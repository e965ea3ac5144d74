package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforeColUpdate event, raised before an edited cell value is
 * taken over. Variant and array fields are by-reference values: what a handler puts into them
 * goes back to the control.
 */
public class BeforeColUpdateEvent extends Event {
    public final int Row;
    public final short ColIndex;
    /**
     * By reference, like Cancel: the cell's value before the edit, as the control passes it.
     */
    public final Variant OldValue;
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it back.
     */
    public final Variant Cancel;

    public BeforeColUpdateEvent(int Row, short ColIndex, Variant OldValue, Variant Cancel) {
        this.Row = Row;
        this.ColIndex = ColIndex;
        this.OldValue = OldValue;
        this.Cancel = Cancel;
    }
}
