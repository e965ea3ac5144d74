package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's RowResize event: calls the bound method (Object sender, RowResizeEvent e).
 */
public final class RowResizeHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * RowResizeEvent) and return void.
     */
    public RowResizeHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/RowResizeEvent;)V");
    }

    public final void invoke(Object sender, RowResizeEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
