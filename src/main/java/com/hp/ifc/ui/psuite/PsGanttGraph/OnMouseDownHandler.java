package com.hp.ifc.ui.psuite.PsGanttGraph;

import com.ms.lang.Delegate;

/**
 * Handler of the Gantt graph control's OnMouseDown event: calls the bound method (Object sender, OnMouseDownEvent e).
 */
public final class OnMouseDownHandler extends Delegate {

    public OnMouseDownHandler(Object target, String methodName) {
        // This descriptor must match void name(Object, OnMouseDownEvent) in this package; if the
        // class moves, this string must change too.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/psuite/PsGanttGraph/OnMouseDownEvent;)V");
    }

    public final void invoke(Object sender, OnMouseDownEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
