package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.wfc.core.Event;

/**
 * Arguments of the toolbar control's ComboCloseUp event, raised when the list of a combo box tool
 * closes.
 */
public class ComboCloseUpEvent extends Event {
    /**
     * The combo box tool whose list closed; final, so handlers cannot replace it.
     */
    public final SSTool Tool;

    public ComboCloseUpEvent(SSTool Tool) {
        this.Tool = Tool;
    }
}
