package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's KeyUp event: calls the bound method (Object sender, KeyUpEvent e).
 */
public final class KeyUpHandler extends Delegate {

    /**
     * The bound method must take (Object, KeyUpEvent) and return void, as this descriptor says.
     */
    public KeyUpHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/KeyUpEvent;)V");
    }

    public final void invoke(Object sender, KeyUpEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
