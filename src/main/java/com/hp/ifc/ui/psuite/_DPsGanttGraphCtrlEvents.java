package com.hp.ifc.ui.psuite;

import com.hp.ifc.ui.psuite.TPsGanttBar;

/**
 * Event interface of the Gantt graph control: the control calls these methods on every sink
 * connected to it (see com.ms.com.ConnectionPointCookie).
 */
public interface _DPsGanttGraphCtrlEvents {
    /** Raised when another bar gets the focus. */
    void OnFocusBarChange(TPsGanttBar ganttBar);

    /** Raised when the user presses a mouse button over the graph. */
    void OnMouseDown(short Button, short Shift, int x, int y);

    /** Raised when the graph scrolls. */
    void OnScroll();
}
