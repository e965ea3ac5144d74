package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's PrintingProgress event, raised while pages are printed. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class PrintingProgressEvent extends Event {
    public final int PageNumber;
    /**
     * Cancel is by reference; a handler sets it to ask the control to stop printing.
     */
    public final Variant Cancel;

    public PrintingProgressEvent(int PageNumber, Variant Cancel) {
        this.PageNumber = PageNumber;
        this.Cancel = Cancel;
    }
}
