package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's OLESetData event: calls the bound method (Object sender, OLESetDataEvent e).
 */
public final class OLESetDataHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * OLESetDataEvent) and return void.
     */
    public OLESetDataHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/OLESetDataEvent;)V");
    }

    public final void invoke(Object sender, OLESetDataEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
