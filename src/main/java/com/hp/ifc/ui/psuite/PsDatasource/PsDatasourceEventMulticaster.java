package com.hp.ifc.ui.psuite.PsDatasource;

import com.hp.ifc.ui.psuite._DPsDatasourceCtrlEvents;

/**
 * Sink of the project data source control's events: passes each one, as the matching event object,
 * to the handlers added to its PsDatasource host (none: the event is dropped).
 */
public class PsDatasourceEventMulticaster implements _DPsDatasourceCtrlEvents {

    private final PsDatasource host;

    public PsDatasourceEventMulticaster(PsDatasource host) {
        this.host = host;
    }

    public void OnNotification(int EventType, Object DatasourceObject) {
        // Read once into a local so that a handler removed after the null check cannot make invoke
        // fail.
        OnNotificationHandler handler = host.onOnNotification;
        if (handler != null) {
            // The handler's sender is the Java host, not the control.
            handler.invoke(host, new OnNotificationEvent(EventType, DatasourceObject));
        }
    }
}
