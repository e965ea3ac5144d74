package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's ColButtonClick event: calls the bound method (Object sender, ColButtonClickEvent e).
 */
public final class ColButtonClickHandler extends Delegate {

    public ColButtonClickHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, ColButtonClickEvent),
        // returning void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/ColButtonClickEvent;)V");
    }

    public final void invoke(Object sender, ColButtonClickEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
