package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's OLEDragOver event: calls the bound method (Object sender, OLEDragOverEvent e).
 */
public final class OLEDragOverHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * OLEDragOverEvent) and return void.
     */
    public OLEDragOverHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/OLEDragOverEvent;)V");
    }

    public final void invoke(Object sender, OLEDragOverEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
