package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's ListSelected event: calls the bound method (Object sender, ListSelectedEvent e).
 */
public final class ListSelectedHandler extends Delegate {

    /**
     * The descriptor names ListSelectedEvent by its full path; it must match the parameter types
     * of invoke.
     */
    public ListSelectedHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/ListSelectedEvent;)V");
    }

    public final void invoke(Object sender, ListSelectedEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
