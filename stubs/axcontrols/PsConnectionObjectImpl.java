/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a connection.
 */
package axcontrols;

import com.hp.ifc.ui.psuite._DPsConnectionObjectCtrl;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;

/**
 * A connection (dependency) of the project suite stand-in: from a start task to an end task,
 * with its connection and line types.
 */
class PsConnectionObjectImpl implements _DPsConnectionObjectCtrl {

    private int connectionType;
    private int lineType;
    private _DPsDataObjectCtrl start;
    private _DPsDataObjectCtrl end;

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public _DPsDataObjectCtrl getStartDataObject() {
        return start;
    }

    public void setStartDataObject(_DPsDataObjectCtrl dataObject) {
        start = dataObject;
    }

    public _DPsDataObjectCtrl getEndDataObject() {
        return end;
    }

    public void setEndDataObject(_DPsDataObjectCtrl dataObject) {
        end = dataObject;
    }
}
