/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a row object.
 */
package axcontrols;

import com.hp.ifc.ui.psuite._DPsRowObjectCtrl;

/**
 * A row of the project suite stand-in: its id and text. The graphs read both whenever they
 * paint, so Changed has nothing left to pass on.
 */
class PsRowObjectImpl implements _DPsRowObjectCtrl {

    private int rowID;
    private String rowText = "";

    public void Changed() {
        // the graphs show the current id and text at their next painting
    }

    public int getRowID() {
        return rowID;
    }

    public void setRowID(int rowId) {
        rowID = rowId;
    }

    public String getRowText() {
        return rowText;
    }

    public void setRowText(String rowText) {
        this.rowText = rowText == null ? "" : rowText;
    }
}
