package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's ShowCustomEdit event: calls the bound method (Object sender, ShowCustomEditEvent e).
 */
public final class ShowCustomEditHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * ShowCustomEditEvent) and return void.
     */
    public ShowCustomEditHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/ShowCustomEditEvent;)V");
    }

    public final void invoke(Object sender, ShowCustomEditEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
