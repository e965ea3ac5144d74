package com.hp.ifc.ui.psuite;



/**
 * Event interface of the project data source control: the control calls these methods on every
 * sink connected to it (see com.ms.com.ConnectionPointCookie).
 */
public interface _DPsDatasourceCtrlEvents {
    /** Raised when an object of the data source is added, changed or removed; EventType tells which. */
    void OnNotification(int EventType, Object DatasourceObject);
}
