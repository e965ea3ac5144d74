package com.hp.ifc.ui;

import com.ms.lang.Delegate;

/**
 * Handler of ViewEvent: calls a method (Object sender, ViewEvent e).
 */
public final class ViewEventHandler extends Delegate {

    /**
     * Binds the method of target with the given name that takes (Object sender, ViewEvent e).
     */
    public ViewEventHandler(Object target, String methodName) {
        // The descriptor binds only a void method with exactly these two parameter types.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/ViewEvent;)V");
    }

    public final void invoke(Object sender, ViewEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
