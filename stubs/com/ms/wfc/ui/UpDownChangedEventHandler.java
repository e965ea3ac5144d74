// Stand-in for Microsoft's WFC class com.ms.wfc.ui.UpDownChangedEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's UpDownChangedEventHandler: calls the named method (Object sender, UpDownChangedEvent e) by reflection. */
public final class UpDownChangedEventHandler extends com.ms.lang.Delegate {
    public UpDownChangedEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/UpDownChangedEvent;)V");
    }

    public final void invoke(Object sender, UpDownChangedEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
