package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a connection (dependency) between two tasks of the project suite controls.
 */
public interface _DPsConnectionObjectCtrl {
    void setConnectionType(int connectionType);
    void setLineType(int lineType);
    /**
     * Start and end are data objects (tasks): the two ends this connection joins.
     */
    _DPsDataObjectCtrl getStartDataObject();
    void setStartDataObject(_DPsDataObjectCtrl dataObject);
    _DPsDataObjectCtrl getEndDataObject();
    void setEndDataObject(_DPsDataObjectCtrl dataObject);
}
