package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.wfc.core.Event;

/**
 * Arguments of the toolbar control's ToolKeyDown event, raised when the user presses a key in an
 * edit or combo box tool. Variant and array fields are by-reference values: what a handler puts
 * into them goes back to the control.
 */
public class ToolKeyDownEvent extends Event {
    public final SSTool Tool;
    public final short[] KeyCode;
    public final short Shift;

    public ToolKeyDownEvent(SSTool Tool, short[] KeyCode, short Shift) {
        this.Tool = Tool;
        this.KeyCode = KeyCode;
        this.Shift = Shift;
    }
}
