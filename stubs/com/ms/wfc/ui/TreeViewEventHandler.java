// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TreeViewEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's TreeViewEventHandler: calls the named method (Object sender, TreeViewEvent e) by reflection. */
public final class TreeViewEventHandler extends com.ms.lang.Delegate {
    public TreeViewEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/TreeViewEvent;)V");
    }

    public final void invoke(Object sender, TreeViewEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
