package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's MouseUp event: calls the bound method (Object sender, MouseUpEvent e).
 */
public final class MouseUpHandler extends Delegate {

    /**
     * The bound method must take (Object, MouseUpEvent) and return void, matching this descriptor.
     */
    public MouseUpHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/MouseUpEvent;)V");
    }

    public final void invoke(Object sender, MouseUpEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
