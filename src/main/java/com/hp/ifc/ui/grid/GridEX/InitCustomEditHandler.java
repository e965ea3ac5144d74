package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's InitCustomEdit event: calls the bound method (Object sender, InitCustomEditEvent e).
 */
public final class InitCustomEditHandler extends Delegate {

    public InitCustomEditHandler(Object target, String methodName) {
        // The bound method must have the shape (Object, InitCustomEditEvent) returning void that
        // this descriptor spells out.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/InitCustomEditEvent;)V");
    }

    public final void invoke(Object sender, InitCustomEditEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
