package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.ms.wfc.core.Event;

/**
 * Arguments of the toolbar control's OnCustomize event, raised when the user opens the customize
 * dialog.
 */
public class OnCustomizeEvent extends Event {
    /**
     * Carries no data; handlers learn only that customizing began.
     */
    public OnCustomizeEvent() {
    }
}
