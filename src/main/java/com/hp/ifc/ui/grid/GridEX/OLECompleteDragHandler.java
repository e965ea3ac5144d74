package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's OLECompleteDrag event: calls the bound method (Object sender, OLECompleteDragEvent e).
 */
public final class OLECompleteDragHandler extends Delegate {

    public OLECompleteDragHandler(Object target, String methodName) {
        // The bound method must have the shape (Object, OLECompleteDragEvent) returning void that
        // this descriptor spells out.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/OLECompleteDragEvent;)V");
    }

    public final void invoke(Object sender, OLECompleteDragEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
