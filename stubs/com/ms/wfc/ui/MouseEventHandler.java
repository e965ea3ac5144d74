// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MouseEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's MouseEventHandler: calls the named method (Object sender, MouseEvent e) by reflection. */
public final class MouseEventHandler extends com.ms.lang.Delegate {
    public MouseEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/MouseEvent;)V");
    }

    public final void invoke(Object sender, MouseEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
