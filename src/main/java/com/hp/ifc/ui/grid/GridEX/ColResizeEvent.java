package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's ColResize event, raised when the user resizes a column. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class ColResizeEvent extends Event {
    public final short ColIndex;
    /**
     * The width the column is being resized to, read-only to handlers.
     */
    public final int NewColWidth;
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it.
     */
    public final Variant Cancel;

    public ColResizeEvent(short ColIndex, int NewColWidth, Variant Cancel) {
        this.ColIndex = ColIndex;
        this.NewColWidth = NewColWidth;
        this.Cancel = Cancel;
    }
}
