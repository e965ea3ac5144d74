package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.ms.lang.Delegate;

/**
 * Handler of the toolbar control's ComboDropDown event: calls the bound method (Object sender, ComboDropDownEvent e).
 */
public final class ComboDropDownHandler extends Delegate {

    public ComboDropDownHandler(Object target, String methodName) {
        // JVM descriptor of the bound method; it must name exactly the parameter types of invoke
        // below.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/toolbar/SSActiveToolBars/ComboDropDownEvent;)V");
    }

    /**
     * Calls every bound method in turn with the same sender and event.
     */
    public final void invoke(Object sender, ComboDropDownEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
