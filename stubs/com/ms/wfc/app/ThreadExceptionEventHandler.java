// Stand-in for Microsoft's WFC class com.ms.wfc.app.ThreadExceptionEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.app;

/** Stand-in for WFC's ThreadExceptionEventHandler: calls the named method (Object sender, ThreadExceptionEvent e) by reflection. */
public final class ThreadExceptionEventHandler extends com.ms.lang.Delegate {
    public ThreadExceptionEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/app/ThreadExceptionEvent;)V");
    }

    public final void invoke(Object sender, ThreadExceptionEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
