// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TreeViewCancelEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's TreeViewCancelEventHandler: calls the named method (Object sender, TreeViewCancelEvent e) by reflection. */
public final class TreeViewCancelEventHandler extends com.ms.lang.Delegate {
    public TreeViewCancelEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/TreeViewCancelEvent;)V");
    }

    public final void invoke(Object sender, TreeViewCancelEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
