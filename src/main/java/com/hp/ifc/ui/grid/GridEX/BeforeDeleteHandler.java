package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeDelete event: calls the bound method (Object sender, BeforeDeleteEvent e).
 */
public final class BeforeDeleteHandler extends Delegate {

    public BeforeDeleteHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeDeleteEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeDeleteEvent;)V");
    }

    public final void invoke(Object sender, BeforeDeleteEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
