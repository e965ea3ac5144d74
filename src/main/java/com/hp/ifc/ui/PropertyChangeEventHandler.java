package com.hp.ifc.ui;

import com.ms.lang.Delegate;

/**
 * Handler of PropertyChangeEvent: calls a method (Object sender, PropertyChangeEvent e).
 */
public final class PropertyChangeEventHandler extends Delegate {

    /**
     * Binds the method of target with the given name that takes (Object sender, PropertyChangeEvent e).
     */
    public PropertyChangeEventHandler(Object target, String methodName) {
        // The descriptor binds only a void method with exactly (Object, PropertyChangeEvent).
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/PropertyChangeEvent;)V");
    }

    public final void invoke(Object sender, PropertyChangeEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
