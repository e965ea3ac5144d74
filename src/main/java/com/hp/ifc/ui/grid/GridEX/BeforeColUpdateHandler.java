package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeColUpdate event: calls the bound method (Object sender, BeforeColUpdateEvent e).
 */
public final class BeforeColUpdateHandler extends Delegate {

    public BeforeColUpdateHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeColUpdateEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeColUpdateEvent;)V");
    }

    public final void invoke(Object sender, BeforeColUpdateEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
