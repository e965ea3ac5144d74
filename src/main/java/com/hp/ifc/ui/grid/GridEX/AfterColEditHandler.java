package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's AfterColEdit event: calls the bound method (Object sender, AfterColEditEvent e).
 */
public final class AfterColEditHandler extends Delegate {

    public AfterColEditHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, AfterColEditEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/AfterColEditEvent;)V");
    }

    public final void invoke(Object sender, AfterColEditEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
