package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeDeleteEX event: calls the bound method (Object sender, BeforeDeleteEXEvent e).
 */
public final class BeforeDeleteEXHandler extends Delegate {

    public BeforeDeleteEXHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeDeleteEXEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeDeleteEXEvent;)V");
    }

    public final void invoke(Object sender, BeforeDeleteEXEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
