// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DateRangeEventHandler, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's DateRangeEventHandler: calls the named method (Object sender, DateRangeEvent e) by reflection. */
public final class DateRangeEventHandler extends com.ms.lang.Delegate {
    public DateRangeEventHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/ms/wfc/ui/DateRangeEvent;)V");
    }

    public final void invoke(Object sender, DateRangeEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
