package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's UnboundAddNew event: calls the bound method (Object sender, UnboundAddNewEvent e).
 */
public final class UnboundAddNewHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * UnboundAddNewEvent) and return void.
     */
    public UnboundAddNewHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/UnboundAddNewEvent;)V");
    }

    public final void invoke(Object sender, UnboundAddNewEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
