package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's Error event: calls the bound method (Object sender, ErrorEvent e).
 */
public final class ErrorHandler extends Delegate {

    public ErrorHandler(Object target, String methodName) {
        // The descriptor names ErrorEvent by its full path, so moving or renaming that class means
        // editing this string.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/ErrorEvent;)V");
    }

    public final void invoke(Object sender, ErrorEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
