package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforePrintPage event: calls the bound method (Object sender, BeforePrintPageEvent e).
 */
public final class BeforePrintPageHandler extends Delegate {

    public BeforePrintPageHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforePrintPageEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforePrintPageEvent;)V");
    }

    public final void invoke(Object sender, BeforePrintPageEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
