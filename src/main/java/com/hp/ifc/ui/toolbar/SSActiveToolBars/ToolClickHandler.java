package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.ms.lang.Delegate;

/**
 * Handler of the toolbar control's ToolClick event: calls the bound method (Object sender, ToolClickEvent e).
 */
public final class ToolClickHandler extends Delegate {

    public ToolClickHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/toolbar/SSActiveToolBars/ToolClickEvent;)V");
    }

    public final void invoke(Object sender, ToolClickEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
