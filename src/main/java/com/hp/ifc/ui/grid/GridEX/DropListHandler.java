package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's DropList event: calls the bound method (Object sender, DropListEvent e).
 */
public final class DropListHandler extends Delegate {

    public DropListHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, DropListEvent), returning
        // void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/DropListEvent;)V");
    }

    public final void invoke(Object sender, DropListEvent e) {
        // Arguments go in the descriptor's order: sender, event.
        invokeHelper(new Object[] { sender, e });
    }
}
