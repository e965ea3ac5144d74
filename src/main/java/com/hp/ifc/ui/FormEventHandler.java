package com.hp.ifc.ui;

import com.ms.lang.Delegate;

/**
 * Handler of FormEvent: calls a method (Object sender, FormEvent e).
 */
public final class FormEventHandler extends Delegate {

    /**
     * Binds the method of target with the given name that takes (Object sender, FormEvent e).
     */
    public FormEventHandler(Object target, String methodName) {
        // The descriptor binds only a void method with exactly these two parameter types.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/FormEvent;)V");
    }

    public final void invoke(Object sender, FormEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
