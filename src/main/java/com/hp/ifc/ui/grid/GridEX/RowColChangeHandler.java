package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's RowColChange event: calls the bound method (Object sender, RowColChangeEvent e).
 */
public final class RowColChangeHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * RowColChangeEvent) and return void.
     */
    public RowColChangeHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/RowColChangeEvent;)V");
    }

    public final void invoke(Object sender, RowColChangeEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
