package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's KeyDown event: calls the bound method (Object sender, KeyDownEvent e).
 */
public final class KeyDownHandler extends Delegate {

    /**
     * The bound method must take (Object, KeyDownEvent) and return void, as the descriptor
     * requires.
     */
    public KeyDownHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/KeyDownEvent;)V");
    }

    public final void invoke(Object sender, KeyDownEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
