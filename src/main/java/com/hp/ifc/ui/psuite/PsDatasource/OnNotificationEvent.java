package com.hp.ifc.ui.psuite.PsDatasource;

import com.ms.wfc.core.Event;

/**
 * Arguments of the project data source control's OnNotification event, raised when an object of
 * the data source is added, changed or removed; EventType tells which.
 */
public class OnNotificationEvent extends Event {
    /**
     * Passed on unchanged from the control's event; the control decides what values EventType can
     * have.
     */
    public final int EventType;
    public final Object DatasourceObject;

    public OnNotificationEvent(int EventType, Object DatasourceObject) {
        this.EventType = EventType;
        this.DatasourceObject = DatasourceObject;
    }
}
