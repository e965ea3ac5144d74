package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's EndCustomEdit event: calls the bound method (Object sender, EndCustomEditEvent e).
 */
public final class EndCustomEditHandler extends Delegate {

    public EndCustomEditHandler(Object target, String methodName) {
        // The descriptor reads (Object, EndCustomEditEvent) returning void; it must match the
        // invoke parameters below and the event's package path.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/EndCustomEditEvent;)V");
    }

    public final void invoke(Object sender, EndCustomEditEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
