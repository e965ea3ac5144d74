package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's OLEStartDrag event: calls the bound method (Object sender, OLEStartDragEvent e).
 */
public final class OLEStartDragHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * OLEStartDragEvent) and return void.
     */
    public OLEStartDragHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/OLEStartDragEvent;)V");
    }

    public final void invoke(Object sender, OLEStartDragEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
