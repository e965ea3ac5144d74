package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeGroupDrag event: calls the bound method (Object sender, BeforeGroupDragEvent e).
 */
public final class BeforeGroupDragHandler extends Delegate {

    public BeforeGroupDragHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeGroupDragEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeGroupDragEvent;)V");
    }

    public final void invoke(Object sender, BeforeGroupDragEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
