package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforePrintPage event, raised before a page is printed. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class BeforePrintPageEvent extends Event {
    public final int PageNumber;
    /**
     * Page count as the control passes it, read-only to handlers.
     */
    public final int nPages;
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it.
     */
    public final Variant Cancel;

    public BeforePrintPageEvent(int PageNumber, int nPages, Variant Cancel) {
        this.PageNumber = PageNumber;
        this.nPages = nPages;
        this.Cancel = Cancel;
    }
}
