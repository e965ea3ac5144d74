package com.hp.ifc.ui;

import com.hp.ifc.wf.AppEntityEvent;
import com.ms.lang.Delegate;

/**
 * Handler of the entity events that a data binder passes on: calls a method
 * (Object sender, AppEntityEvent e), the sender being the bound entity.
 */
public final class EntityEventHandler extends Delegate {

    public EntityEventHandler(Object target, String methodName) {
        // The target method must take exactly (Object, AppEntityEvent) and return void, as the
        // descriptor says.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/wf/AppEntityEvent;)V");
    }

    public final void invoke(Object sender, AppEntityEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
