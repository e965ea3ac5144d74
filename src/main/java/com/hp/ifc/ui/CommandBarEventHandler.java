package com.hp.ifc.ui;

import com.ms.lang.Delegate;

/**
 * Handler of CommandBarEvent: calls a method (Object sender, CommandBarEvent e).
 */
public final class CommandBarEventHandler extends Delegate {

    /**
     * Binds the method of target with the given name that takes (Object sender, CommandBarEvent e).
     */
    public CommandBarEventHandler(Object target, String methodName) {
        // The descriptor binds only a method that takes exactly (Object, CommandBarEvent) and
        // returns void.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/CommandBarEvent;)V");
    }

    public final void invoke(Object sender, CommandBarEvent e) {
        // The arguments go in the order the descriptor names them.
        invokeHelper(new Object[] { sender, e });
    }
}
