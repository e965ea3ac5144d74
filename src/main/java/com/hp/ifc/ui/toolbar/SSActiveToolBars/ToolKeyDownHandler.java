package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.ms.lang.Delegate;

/**
 * Handler of the toolbar control's ToolKeyDown event: calls the bound method (Object sender, ToolKeyDownEvent e).
 */
public final class ToolKeyDownHandler extends Delegate {

    public ToolKeyDownHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/toolbar/SSActiveToolBars/ToolKeyDownEvent;)V");
    }

    public final void invoke(Object sender, ToolKeyDownEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
