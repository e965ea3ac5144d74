package com.hp.ifc.ui.psuite;



/**
 * Dispatch interface of the data source control of the project suite: the row objects, data
 * objects (tasks) and connections it holds.
 */
public interface _DPsDatasourceCtrl {
    void AddRowObject(_DPsRowObjectCtrl rowObject);
    void AddDataObject(_DPsDataObjectCtrl dataObject);
    void AddConnection(_DPsConnectionObjectCtrl connection);
    void DeleteConnections(_DPsDataObjectCtrl dataObject);
    void ClearDatasource();
    TPsObjectList DataObjectList();
    /**
     * Returns the row object added with that id; PsDatasource casts the result to PsRowObject.
     */
    _DPsRowObjectCtrl GetRowObject(int rowId);
}
