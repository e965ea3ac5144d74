package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's KeyPress event: calls the bound method (Object sender, KeyPressEvent e).
 */
public final class KeyPressHandler extends Delegate {

    /**
     * The descriptor names KeyPressEvent by its full path; keep it in step with invoke below.
     */
    public KeyPressHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/KeyPressEvent;)V");
    }

    public final void invoke(Object sender, KeyPressEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
