package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.wfc.core.Event;

/**
 * Arguments of the toolbar control's ToolDropDown event, raised when the user opens the drop-down
 * part of a tool; the screen position is where its menu belongs.
 */
public class ToolDropDownEvent extends Event {
    public final SSTool Tool;
    public final int ScreenX;
    public final int ScreenY;

    public ToolDropDownEvent(SSTool Tool, int ScreenX, int ScreenY) {
        this.Tool = Tool;
        this.ScreenX = ScreenX;
        this.ScreenY = ScreenY;
    }
}
