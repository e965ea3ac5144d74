package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's OLEDragDrop event: calls the bound method (Object sender, OLEDragDropEvent e).
 */
public final class OLEDragDropHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * OLEDragDropEvent) and return void.
     */
    public OLEDragDropHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/OLEDragDropEvent;)V");
    }

    public final void invoke(Object sender, OLEDragDropEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
