// Stand-in for Microsoft's WFC class com.ms.wfc.ui.LayoutEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's LayoutEventHandler: calls the named method (Object sender, LayoutEvent e) by reflection. */
public final class LayoutEventHandler extends com.ms.lang.Delegate {
    public LayoutEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/LayoutEvent;)V");
    }

    public final void invoke(Object sender, LayoutEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
