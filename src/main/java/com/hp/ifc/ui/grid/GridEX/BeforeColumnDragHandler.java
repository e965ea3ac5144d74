package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeColumnDrag event: calls the bound method (Object sender, BeforeColumnDragEvent e).
 */
public final class BeforeColumnDragHandler extends Delegate {

    public BeforeColumnDragHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeColumnDragEvent),
        // returning void, so other methods cannot bind.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeColumnDragEvent;)V");
    }

    public final void invoke(Object sender, BeforeColumnDragEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
