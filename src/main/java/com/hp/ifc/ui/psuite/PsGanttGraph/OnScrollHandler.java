package com.hp.ifc.ui.psuite.PsGanttGraph;

import com.ms.lang.Delegate;

/**
 * Handler of the Gantt graph control's OnScroll event: calls the bound method (Object sender, OnScrollEvent e).
 */
public final class OnScrollHandler extends Delegate {

    public OnScrollHandler(Object target, String methodName) {
        // This descriptor must match void name(Object, OnScrollEvent); if the class moves, this
        // string must change too.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/psuite/PsGanttGraph/OnScrollEvent;)V");
    }

    public final void invoke(Object sender, OnScrollEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
