package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's OLESetData event, raised when a drop target asks for data not
 * given at the start of a drag. Variant and array fields are by-reference values: what a handler
 * puts into them goes back to the control.
 */
public class OLESetDataEvent extends Event {
    /**
     * A handler puts the data into Data in the format named by DataFormat, and it goes back to the
     * control.
     */
    public final Object Data;
    public final Variant DataFormat;

    public OLESetDataEvent(Object Data, Variant DataFormat) {
        this.Data = Data;
        this.DataFormat = DataFormat;
    }
}
