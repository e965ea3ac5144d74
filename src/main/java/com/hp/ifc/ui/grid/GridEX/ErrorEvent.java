package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's Error event, raised when a data access error occurs. Variant
 * and array fields are by-reference values: what a handler puts into them goes back to the
 * control.
 */
public class ErrorEvent extends Event {
    public final int DataError;
    /**
     * Response is final, so a handler replies by setting this Variant's value, not by assigning a
     * new one.
     */
    public final Variant Response;

    public ErrorEvent(int DataError, Variant Response) {
        this.DataError = DataError;
        this.Response = Response;
    }
}
