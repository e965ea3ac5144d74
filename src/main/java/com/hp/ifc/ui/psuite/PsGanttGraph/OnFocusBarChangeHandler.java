package com.hp.ifc.ui.psuite.PsGanttGraph;

import com.ms.lang.Delegate;

/**
 * Handler of the Gantt graph control's OnFocusBarChange event: calls the bound method (Object sender, OnFocusBarChangeEvent e).
 */
public final class OnFocusBarChangeHandler extends Delegate {

    public OnFocusBarChangeHandler(Object target, String methodName) {
        // This descriptor must match the bound method, void name(Object, OnFocusBarChangeEvent);
        // if the event class moves, this string must change with it.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/psuite/PsGanttGraph/OnFocusBarChangeEvent;)V");
    }

    public final void invoke(Object sender, OnFocusBarChangeEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
