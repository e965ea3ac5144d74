package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforeGroupChange event: calls the bound method (Object sender, BeforeGroupChangeEvent e).
 */
public final class BeforeGroupChangeHandler extends Delegate {

    public BeforeGroupChangeHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforeGroupChangeEvent),
        // returning void, so other methods cannot bind.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforeGroupChangeEvent;)V");
    }

    public final void invoke(Object sender, BeforeGroupChangeEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
