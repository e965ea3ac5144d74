// Stand-in for Microsoft's WFC class com.ms.wfc.ui.KeyEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's KeyEventHandler: calls the named method (Object sender, KeyEvent e) by reflection. */
public final class KeyEventHandler extends com.ms.lang.Delegate {
    public KeyEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/KeyEvent;)V");
    }

    public final void invoke(Object sender, KeyEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
