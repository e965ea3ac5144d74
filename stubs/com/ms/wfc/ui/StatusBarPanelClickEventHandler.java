// Stand-in for Microsoft's WFC class com.ms.wfc.ui.StatusBarPanelClickEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's StatusBarPanelClickEventHandler: calls the named method (Object sender, StatusBarPanelClickEvent e) by reflection. */
public final class StatusBarPanelClickEventHandler extends com.ms.lang.Delegate {
    public StatusBarPanelClickEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/StatusBarPanelClickEvent;)V");
    }

    public final void invoke(Object sender, StatusBarPanelClickEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
