package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's NotInList event: calls the bound method (Object sender, NotInListEvent e).
 */
public final class NotInListHandler extends Delegate {

    /**
     * The descriptor names NotInListEvent by its full path; moving that class means editing this
     * string.
     */
    public NotInListHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/NotInListEvent;)V");
    }

    public final void invoke(Object sender, NotInListEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
