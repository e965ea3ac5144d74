package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a row object of the project suite controls: one row of the graphs, known by its row id.
 */
public interface _DPsRowObjectCtrl {
    void Changed();
    /**
     * This row id is matched by GetRowObject, BarsInRow and a task's bar row id.
     */
    int getRowID();
    void setRowID(int rowId);
    String getRowText();
    void setRowText(String rowText);
}
