// Stand-in for Microsoft's WFC class com.ms.wfc.app.MethodInvoker, backed by the JDK (Swing/AWT).
package com.ms.wfc.app;

/** Stand-in for WFC's MethodInvoker: calls the named method without arguments by reflection. */
public final class MethodInvoker extends com.ms.lang.Delegate {
    public MethodInvoker(Object target, String methodName) {
        super(target, methodName, "()V");
    }

    public final void invoke() {
        invokeHelper(new Object[0]);
    }
}
