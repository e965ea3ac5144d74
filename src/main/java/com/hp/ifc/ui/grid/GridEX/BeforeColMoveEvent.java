package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforeColMove event, raised before a column is moved. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class BeforeColMoveEvent extends Event {
    public final short ColIndex;
    /**
     * Target position of the column, read-only to handlers.
     */
    public final short NewPosition;
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it back.
     */
    public final Variant Cancel;

    public BeforeColMoveEvent(short ColIndex, short NewPosition, Variant Cancel) {
        this.ColIndex = ColIndex;
        this.NewPosition = NewPosition;
        this.Cancel = Cancel;
    }
}
