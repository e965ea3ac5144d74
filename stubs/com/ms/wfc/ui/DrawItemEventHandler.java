// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DrawItemEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's DrawItemEventHandler: calls the named method (Object sender, DrawItemEvent e) by reflection. */
public final class DrawItemEventHandler extends com.ms.lang.Delegate {
    public DrawItemEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/DrawItemEvent;)V");
    }

    public final void invoke(Object sender, DrawItemEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
