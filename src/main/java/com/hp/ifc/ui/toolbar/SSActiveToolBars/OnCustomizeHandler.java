package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.ms.lang.Delegate;

/**
 * Handler of the toolbar control's OnCustomize event: calls the bound method (Object sender, OnCustomizeEvent e).
 */
public final class OnCustomizeHandler extends Delegate {

    public OnCustomizeHandler(Object target, String methodName) {
        // JVM descriptor of the bound method; it must name exactly the parameter types of invoke
        // below.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/toolbar/SSActiveToolBars/OnCustomizeEvent;)V");
    }

    /**
     * Calls every bound method in turn with the same sender and event.
     */
    public final void invoke(Object sender, OnCustomizeEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
