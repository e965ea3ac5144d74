// Stand-in for Microsoft's WFC class com.ms.wfc.ui.KeyPressEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's KeyPressEventHandler: calls the named method (Object sender, KeyPressEvent e) by reflection. */
public final class KeyPressEventHandler extends com.ms.lang.Delegate {
    public KeyPressEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/KeyPressEvent;)V");
    }

    public final void invoke(Object sender, KeyPressEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
