package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.ms.lang.Delegate;

/**
 * Handler of the toolbar control's ToolLostFocus event: calls the bound method (Object sender, ToolLostFocusEvent e).
 */
public final class ToolLostFocusHandler extends Delegate {

    public ToolLostFocusHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/toolbar/SSActiveToolBars/ToolLostFocusEvent;)V");
    }

    public final void invoke(Object sender, ToolLostFocusEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
