package com.hp.ifc.ui.psuite.PsGanttGraph;

import com.hp.ifc.ui.psuite.TPsGanttBar;
import com.ms.wfc.core.Event;

/**
 * Arguments of the Gantt graph control's OnFocusBarChange event, raised when another bar gets the
 * focus.
 */
public class OnFocusBarChangeEvent extends Event {
    /**
     * The bar from the control's event, passed on unchanged.
     */
    public final TPsGanttBar ganttBar;

    public OnFocusBarChangeEvent(TPsGanttBar ganttBar) {
        this.ganttBar = ganttBar;
    }
}
