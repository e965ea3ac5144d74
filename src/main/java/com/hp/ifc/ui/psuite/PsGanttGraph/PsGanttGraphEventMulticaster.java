package com.hp.ifc.ui.psuite.PsGanttGraph;

import com.hp.ifc.ui.psuite.TPsGanttBar;
import com.hp.ifc.ui.psuite._DPsGanttGraphCtrlEvents;

/**
 * Sink of the Gantt graph control's events: passes each one, as the matching event object, to the
 * handlers added to its PsGanttGraph host (none: the event is dropped).
 */
public class PsGanttGraphEventMulticaster implements _DPsGanttGraphCtrlEvents {

    private final PsGanttGraph host;

    public PsGanttGraphEventMulticaster(PsGanttGraph host) {
        this.host = host;
    }

    public void OnFocusBarChange(TPsGanttBar ganttBar) {
        // Each handler field is read once into a local, so a concurrent remove after the null
        // check cannot break invoke.
        OnFocusBarChangeHandler handler = host.onOnFocusBarChange;
        if (handler != null) {
            // The host is the sender, so handlers see the Java control, not the COM one.
            handler.invoke(host, new OnFocusBarChangeEvent(ganttBar));
        }
    }

    public void OnMouseDown(short Button, short Shift, int x, int y) {
        OnMouseDownHandler handler = host.onOnMouseDown;
        if (handler != null) {
            handler.invoke(host, new OnMouseDownEvent(Button, Shift, x, y));
        }
    }

    public void OnScroll() {
        OnScrollHandler handler = host.onOnScroll;
        if (handler != null) {
            handler.invoke(host, new OnScrollEvent());
        }
    }
}
