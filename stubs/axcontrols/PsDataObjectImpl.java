/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a task (data object).
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsStringList;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;

/**
 * A task of the project suite stand-in: its name, start and end (OLE dates), bar type, the row
 * it is drawn in (bar row id) and its string attributes.
 */
class PsDataObjectImpl implements _DPsDataObjectCtrl {

    private final PsStringList attributes = new PsStringList();
    private int barRowID;
    private int barType;
    private double startTime;
    private double endTime;
    private String taskName = "";

    public TPsStringList getAttributes() {
        return attributes;
    }

    public int getBarRowID() {
        return barRowID;
    }

    public void setBarRowID(int rowId) {
        barRowID = rowId;
    }

    public void setBarType(int barType) {
        this.barType = barType;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName == null ? "" : taskName;
    }
}
