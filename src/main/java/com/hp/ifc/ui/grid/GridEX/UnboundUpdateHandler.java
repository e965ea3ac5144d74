package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's UnboundUpdate event: calls the bound method (Object sender, UnboundUpdateEvent e).
 */
public final class UnboundUpdateHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * UnboundUpdateEvent) and return void.
     */
    public UnboundUpdateHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/UnboundUpdateEvent;)V");
    }

    public final void invoke(Object sender, UnboundUpdateEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
