package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's UnboundReadData event: calls the bound method (Object sender, UnboundReadDataEvent e).
 */
public final class UnboundReadDataHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * UnboundReadDataEvent) and return void.
     */
    public UnboundReadDataHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/UnboundReadDataEvent;)V");
    }

    public final void invoke(Object sender, UnboundReadDataEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
