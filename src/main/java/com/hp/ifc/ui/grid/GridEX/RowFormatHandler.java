package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's RowFormat event: calls the bound method (Object sender, RowFormatEvent e).
 */
public final class RowFormatHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * RowFormatEvent) and return void.
     */
    public RowFormatHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/RowFormatEvent;)V");
    }

    public final void invoke(Object sender, RowFormatEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
