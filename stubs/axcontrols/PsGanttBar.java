/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a bar of the Gantt graph.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsGanttBar;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;

/**
 * A bar of the Gantt graph stand-in: the task it draws.
 */
class PsGanttBar implements TPsGanttBar {

    final _DPsDataObjectCtrl task;

    PsGanttBar(_DPsDataObjectCtrl task) {
        this.task = task;
    }

    public int getBarRowID() {
        return task.getBarRowID();
    }
}
