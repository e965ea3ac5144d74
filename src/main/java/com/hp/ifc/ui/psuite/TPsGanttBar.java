package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a bar of the Gantt graph control.
 */
public interface TPsGanttBar {
    /**
     * The row id of the bar, matched against the row objects' ids.
     */
    int getBarRowID();
}
