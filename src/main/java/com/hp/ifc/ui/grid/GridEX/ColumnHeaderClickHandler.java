package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's ColumnHeaderClick event: calls the bound method (Object sender, ColumnHeaderClickEvent e).
 */
public final class ColumnHeaderClickHandler extends Delegate {

    public ColumnHeaderClickHandler(Object target, String methodName) {
        // The descriptor fixes the bound method's signature: (Object, ColumnHeaderClickEvent),
        // returning void, so other methods cannot bind.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/ColumnHeaderClickEvent;)V");
    }

    public final void invoke(Object sender, ColumnHeaderClickEvent e) {
        // Arguments go in the descriptor's order: sender, then event.
        invokeHelper(new Object[] { sender, e });
    }
}
