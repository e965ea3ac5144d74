// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ItemDragEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ItemDragEventHandler: calls the named method (Object sender, ItemDragEvent e) by reflection. */
public final class ItemDragEventHandler extends com.ms.lang.Delegate {
    public ItemDragEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/ItemDragEvent;)V");
    }

    public final void invoke(Object sender, ItemDragEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
