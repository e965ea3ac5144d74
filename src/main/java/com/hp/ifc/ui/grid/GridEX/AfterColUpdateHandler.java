package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's AfterColUpdate event: calls the bound method (Object sender, AfterColUpdateEvent e).
 */
public final class AfterColUpdateHandler extends Delegate {

    public AfterColUpdateHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, AfterColUpdateEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/AfterColUpdateEvent;)V");
    }

    public final void invoke(Object sender, AfterColUpdateEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
