package com.hp.ifc.ui.psuite.PsDatasource;

import com.hp.ifc.ui.psuite.PsRowObject;
import com.hp.ifc.ui.psuite.TPsObjectList;
import com.hp.ifc.ui.psuite._DPsConnectionObjectCtrl;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;
import com.hp.ifc.ui.psuite._DPsDatasourceCtrl;
import com.hp.ifc.ui.psuite._DPsDatasourceCtrlEvents;
import com.hp.ifc.ui.psuite._DPsRowObjectCtrl;
import com.ms.com.ConnectionPointCookie;
import com.ms.lang.Delegate;
import com.ms.wfc.ui.AxHost;

/**
 * Host for the data source ActiveX control of the project suite: it holds the rows, tasks (data
 * objects) and connections that the Gantt and PERT graph controls bound to it show.
 */
public class PsDatasource extends AxHost {

    private _DPsDatasourceCtrl _jcommem_ocx;
    private PsDatasourceEventMulticaster _jcommem_eventmulticaster;
    private ConnectionPointCookie _jcommem_cookie;
    OnNotificationHandler onOnNotification;

    public PsDatasource() {
        // Class id of the control AxHost creates; it must match the registered data source
        // control.
        super("{A21C0393-FC84-4D00-B586-A7C22E07827C}");
    }

    /**
     * Called by AxHost once the control exists: keeps its interface and makes the sink of its events.
     */
    protected synchronized void attachInterfaces() {
        // Every call below goes through this field, so each throws NullPointerException until
        // AxHost has called this.
        _jcommem_ocx = (_DPsDatasourceCtrl) getOcx();
        // Made here because createSink connects this sink and needs it to exist.
        _jcommem_eventmulticaster = new PsDatasourceEventMulticaster(this);
    }

    /**
     * Connects the event sink to the control; without a control no event arrives.
     */
    protected synchronized void createSink() {
        if (_jcommem_ocx != null) {
            // The cookie is kept so that detachSink disconnects exactly this connection.
            _jcommem_cookie = new ConnectionPointCookie(_jcommem_ocx, _jcommem_eventmulticaster, _DPsDatasourceCtrlEvents.class);
        }
    }

    /**
     * Disconnects the event sink made by createSink.
     */
    protected synchronized void detachSink() {
        if (_jcommem_cookie != null) {
            _jcommem_cookie.disconnect();
            // Cleared so that a second detachSink does nothing.
            _jcommem_cookie = null;
        }
    }

    public synchronized void AddRowObject(_DPsRowObjectCtrl rowObject) {
        _jcommem_ocx.AddRowObject(rowObject);
    }

    public synchronized void AddDataObject(_DPsDataObjectCtrl dataObject) {
        _jcommem_ocx.AddDataObject(dataObject);
    }

    public synchronized void AddConnection(_DPsConnectionObjectCtrl connection) {
        _jcommem_ocx.AddConnection(connection);
    }

    public synchronized void DeleteConnections(_DPsDataObjectCtrl dataObject) {
        _jcommem_ocx.DeleteConnections(dataObject);
    }

    public synchronized void ClearDatasource() {
        _jcommem_ocx.ClearDatasource();
    }

    public synchronized TPsObjectList DataObjectList() {
        return _jcommem_ocx.DataObjectList();
    }

    /**
     * The row object with that row id (null: none); the objects are the ones added.
     */
    public synchronized PsRowObject GetRowObject(int rowId) {
        // The cast holds only for rows added as PsRowObject; a row object of any other class
        // throws ClassCastException.
        return (PsRowObject) _jcommem_ocx.GetRowObject(rowId);
    }

    /**
     * The control behind this host, which the graph controls bind to (see their setDatasource).
     */
    public synchronized Object getDatasourceControl() {
        // Null until attachInterfaces has run, so a graph bound before then is bound to nothing,
        // as with null.
        return _jcommem_ocx;
    }

    public synchronized void addOnOnNotification(OnNotificationHandler value) {
        // The multicaster reads this field without the lock; null means no handler is called.
        onOnNotification = (OnNotificationHandler) Delegate.combine(onOnNotification, value);
    }

    public synchronized void removeOnOnNotification(OnNotificationHandler value) {
        onOnNotification = (OnNotificationHandler) Delegate.remove(onOnNotification, value);
    }

    /**
     * Design-time information about the control's properties and events.
     */
    public static class ClassInfo extends AxHost.ClassInfo {
    }
}
