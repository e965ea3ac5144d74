package com.hp.ifc.ui.psuite.PsGanttGraph;

import com.ms.wfc.core.Event;

/**
 * Arguments of the Gantt graph control's OnScroll event, raised when the graph scrolls.
 */
public class OnScrollEvent extends Event {
    /**
     * Carries nothing; a new one is made for each OnScroll.
     */
    public OnScrollEvent() {
    }
}
