package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's RowDrag event: calls the bound method (Object sender, RowDragEvent e).
 */
public final class RowDragHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * RowDragEvent) and return void.
     */
    public RowDragHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/RowDragEvent;)V");
    }

    public final void invoke(Object sender, RowDragEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
