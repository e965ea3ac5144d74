package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeColMove event: calls the bound method (Object sender, BeforeColMoveEvent e).
 */
public final class BeforeColMoveHandler extends Delegate {

    public BeforeColMoveHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeColMoveEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeColMoveEvent;)V");
    }

    public final void invoke(Object sender, BeforeColMoveEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
