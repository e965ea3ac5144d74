// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DragEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's DragEventHandler: calls the named method (Object sender, DragEvent e) by reflection. */
public final class DragEventHandler extends com.ms.lang.Delegate {
    public DragEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/DragEvent;)V");
    }

    public final void invoke(Object sender, DragEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
