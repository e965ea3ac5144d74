package com.hp.ifc.ui;

import com.ms.lang.Delegate;

/**
 * Handler of ShortcutClickEvent: calls a method (Object sender, ShortcutClickEvent e).
 */
public final class ShortcutClickEventHandler extends Delegate {

    /**
     * Binds the method of target with the given name that takes (Object sender, ShortcutClickEvent e).
     */
    public ShortcutClickEventHandler(Object target, String methodName) {
        // The descriptor binds only a void method with exactly (Object, ShortcutClickEvent).
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/ShortcutClickEvent;)V");
    }

    public final void invoke(Object sender, ShortcutClickEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
