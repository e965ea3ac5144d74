package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's BeforePrinting event: calls the bound method (Object sender, BeforePrintingEvent e).
 */
public final class BeforePrintingHandler extends Delegate {

    public BeforePrintingHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, BeforePrintingEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/BeforePrintingEvent;)V");
    }

    public final void invoke(Object sender, BeforePrintingEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
