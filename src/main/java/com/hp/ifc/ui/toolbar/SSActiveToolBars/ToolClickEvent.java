package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.wfc.core.Event;

/**
 * Arguments of the toolbar control's ToolClick event, raised when the user clicks a tool.
 */
public class ToolClickEvent extends Event {
    public final SSTool Tool;

    public ToolClickEvent(SSTool Tool) {
        this.Tool = Tool;
    }
}
