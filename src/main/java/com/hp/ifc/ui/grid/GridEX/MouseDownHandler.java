package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's MouseDown event: calls the bound method (Object sender, MouseDownEvent e).
 */
public final class MouseDownHandler extends Delegate {

    /**
     * The bound method must take (Object, MouseDownEvent) and return void, as this descriptor
     * spells out.
     */
    public MouseDownHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/MouseDownEvent;)V");
    }

    public final void invoke(Object sender, MouseDownEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
