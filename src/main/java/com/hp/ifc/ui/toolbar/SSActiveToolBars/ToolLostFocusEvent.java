package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.wfc.core.Event;

/**
 * Arguments of the toolbar control's ToolLostFocus event, raised when an edit or combo box tool
 * loses the focus.
 */
public class ToolLostFocusEvent extends Event {
    public final SSTool Tool;

    public ToolLostFocusEvent(SSTool Tool) {
        this.Tool = Tool;
    }
}
