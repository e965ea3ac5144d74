package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.ms.lang.Delegate;

/**
 * Handler of the toolbar control's ToolDropDown event: calls the bound method (Object sender, ToolDropDownEvent e).
 */
public final class ToolDropDownHandler extends Delegate {

    public ToolDropDownHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/toolbar/SSActiveToolBars/ToolDropDownEvent;)V");
    }

    public final void invoke(Object sender, ToolDropDownEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
