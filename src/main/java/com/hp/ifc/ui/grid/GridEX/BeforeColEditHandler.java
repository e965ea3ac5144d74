package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeColEdit event: calls the bound method (Object sender, BeforeColEditEvent e).
 */
public final class BeforeColEditHandler extends Delegate {

    public BeforeColEditHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeColEditEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeColEditEvent;)V");
    }

    public final void invoke(Object sender, BeforeColEditEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
