package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's MouseMove event: calls the bound method (Object sender, MouseMoveEvent e).
 */
public final class MouseMoveHandler extends Delegate {

    /**
     * The descriptor must name MouseMoveEvent by its full path; keep it in step with invoke.
     */
    public MouseMoveHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/MouseMoveEvent;)V");
    }

    public final void invoke(Object sender, MouseMoveEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
