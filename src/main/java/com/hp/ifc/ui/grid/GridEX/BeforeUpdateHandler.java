package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeUpdate event: calls the bound method (Object sender, BeforeUpdateEvent e).
 */
public final class BeforeUpdateHandler extends Delegate {

    public BeforeUpdateHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeUpdateEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeUpdateEvent;)V");
    }

    public final void invoke(Object sender, BeforeUpdateEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
