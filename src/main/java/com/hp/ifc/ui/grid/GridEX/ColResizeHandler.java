package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's ColResize event: calls the bound method (Object sender, ColResizeEvent e).
 */
public final class ColResizeHandler extends Delegate {

    public ColResizeHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, ColResizeEvent), returning
        // void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/ColResizeEvent;)V");
    }

    public final void invoke(Object sender, ColResizeEvent e) {
        // Arguments go in the descriptor's order: sender, event.
        invokeHelper(new Object[] { sender, e });
    }
}
