package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.wfc.core.Event;

/**
 * Arguments of the toolbar control's ComboDropDown event, raised when the list of a combo box tool
 * opens.
 */
public class ComboDropDownEvent extends Event {
    /**
     * The combo box tool whose list opened; final, so handlers cannot replace it.
     */
    public final SSTool Tool;

    public ComboDropDownEvent(SSTool Tool) {
        this.Tool = Tool;
    }
}
