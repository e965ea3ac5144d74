package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's CardResize event: calls the bound method (Object sender, CardResizeEvent e).
 */
public final class CardResizeHandler extends Delegate {

    public CardResizeHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, CardResizeEvent), returning
        // void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/CardResizeEvent;)V");
    }

    public final void invoke(Object sender, CardResizeEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
