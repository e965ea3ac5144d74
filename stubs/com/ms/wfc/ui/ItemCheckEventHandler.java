// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ItemCheckEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ItemCheckEventHandler: calls the named method (Object sender, ItemCheckEvent e) by reflection. */
public final class ItemCheckEventHandler extends com.ms.lang.Delegate {
    public ItemCheckEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/ItemCheckEvent;)V");
    }

    public final void invoke(Object sender, ItemCheckEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
