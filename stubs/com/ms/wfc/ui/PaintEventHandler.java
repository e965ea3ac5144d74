// Stand-in for Microsoft's WFC class com.ms.wfc.ui.PaintEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's PaintEventHandler: calls the named method (Object sender, PaintEvent e) by reflection. */
public final class PaintEventHandler extends com.ms.lang.Delegate {
    public PaintEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/PaintEvent;)V");
    }

    public final void invoke(Object sender, PaintEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
