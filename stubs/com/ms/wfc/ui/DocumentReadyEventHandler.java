// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DocumentReadyEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's DocumentReadyEventHandler: calls the named method (Object sender, DocumentReadyEvent e) by reflection. */
public final class DocumentReadyEventHandler extends com.ms.lang.Delegate {
    public DocumentReadyEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/DocumentReadyEvent;)V");
    }

    public final void invoke(Object sender, DocumentReadyEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
