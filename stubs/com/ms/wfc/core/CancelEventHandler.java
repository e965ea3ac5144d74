// Stand-in for Microsoft's WFC class com.ms.wfc.core.CancelEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.core;

/** Stand-in for WFC's CancelEventHandler: calls the named method (Object sender, CancelEvent e) by reflection. */
public final class CancelEventHandler extends com.ms.lang.Delegate {
    public CancelEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/core/CancelEvent;)V");
    }

    public final void invoke(Object sender, CancelEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
