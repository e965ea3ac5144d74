// Stand-in for Microsoft's WFC class com.ms.wfc.core.EventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.core;

/** Stand-in for WFC's EventHandler: calls the named method (Object sender, Event e) by reflection. */
public final class EventHandler extends com.ms.lang.Delegate {
    public EventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/core/Event;)V");
    }

    public final void invoke(Object sender, Event e) {
        invokeHelper(new Object[] { sender, e });
    }
}
