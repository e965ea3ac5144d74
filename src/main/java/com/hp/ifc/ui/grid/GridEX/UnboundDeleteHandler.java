package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's UnboundDelete event: calls the bound method (Object sender, UnboundDeleteEvent e).
 */
public final class UnboundDeleteHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * UnboundDeleteEvent) and return void.
     */
    public UnboundDeleteHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/UnboundDeleteEvent;)V");
    }

    public final void invoke(Object sender, UnboundDeleteEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
