package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's PrintingProgress event: calls the bound method (Object sender, PrintingProgressEvent e).
 */
public final class PrintingProgressHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * PrintingProgressEvent) and return void.
     */
    public PrintingProgressHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/PrintingProgressEvent;)V");
    }

    public final void invoke(Object sender, PrintingProgressEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
