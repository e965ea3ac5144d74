package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's FetchData event: calls the bound method (Object sender, FetchDataEvent e).
 */
public final class FetchDataHandler extends Delegate {

    public FetchDataHandler(Object target, String methodName) {
        // The bound method must take (Object, FetchDataEvent) and return void, as this descriptor
        // spells out.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/FetchDataEvent;)V");
    }

    public final void invoke(Object sender, FetchDataEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
