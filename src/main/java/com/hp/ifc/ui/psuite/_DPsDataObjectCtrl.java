package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a task (data object) of the project suite controls: a bar from a start to an end time (OLE dates) in the row given by its bar row id.
 */
public interface _DPsDataObjectCtrl {
    TPsStringList getAttributes();
    int getBarRowID();
    void setBarRowID(int rowId);
    void setBarType(int barType);
    /**
     * Times are OLE dates, with whole days plus a fraction of a day, so adding 0.25 means six
     * hours later.
     */
    double getEndTime();
    void setEndTime(double endTime);
    double getStartTime();
    void setStartTime(double startTime);
    String getTaskName();
    void setTaskName(String taskName);
}
