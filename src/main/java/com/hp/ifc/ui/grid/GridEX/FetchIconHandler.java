package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's FetchIcon event: calls the bound method (Object sender, FetchIconEvent e).
 */
public final class FetchIconHandler extends Delegate {

    public FetchIconHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/FetchIconEvent;)V");
    }

    /**
     * The array order must follow the descriptor: sender first, then the event.
     */
    public final void invoke(Object sender, FetchIconEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
