package com.hp.ifc.ui.psuite.PsDatasource;

import com.ms.lang.Delegate;

/**
 * Handler of the project data source control's OnNotification event: calls the bound method (Object sender, OnNotificationEvent e).
 */
public final class OnNotificationHandler extends Delegate {

    public OnNotificationHandler(Object target, String methodName) {
        // This descriptor must match the bound method, void name(Object, OnNotificationEvent); if
        // the event class moves or is renamed, this string must change with it.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/psuite/PsDatasource/OnNotificationEvent;)V");
    }

    public final void invoke(Object sender, OnNotificationEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
