/*
 * Stand-in for the data source ActiveX control of the Gantt/project suite: the rows, tasks and
 * connections that the graph controls bound to it show. It has no window.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsObjectList;
import com.hp.ifc.ui.psuite._DPsConnectionObjectCtrl;
import com.hp.ifc.ui.psuite._DPsDatasourceCtrl;
import com.hp.ifc.ui.psuite._DPsDatasourceCtrlEvents;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;
import com.hp.ifc.ui.psuite._DPsRowObjectCtrl;
import java.awt.Component;
import java.util.Vector;

/**
 * The data source stand-in. A task added without a row id goes into the row added last. The
 * graphs bound to it are repainted when it changes; OnNotification tells the sinks of the tasks
 * the user adds in a graph (event type 7).
 */
public class DatasourceControl implements _DPsDatasourceCtrl {

    /** Event type of OnNotification for a task the user added. */
    static final int TASK_ADDED = 7;

    private final Sinks sinks = new Sinks(_DPsDatasourceCtrlEvents.class);
    final Vector rows = new Vector();
    final Vector tasks = new Vector();
    final Vector connections = new Vector();
    private final Vector graphs = new Vector();

    public void advise(Object sink, Class eventInterface) {
        sinks.advise(sink, eventInterface);
    }

    public void unadvise(Object sink) {
        sinks.unadvise(sink);
    }

    void bind(Component graph) {
        if (!graphs.contains(graph)) {
            graphs.addElement(graph);
        }
    }

    void unbind(Component graph) {
        graphs.removeElement(graph);
    }

    private void changed() {
        for (int i = 0; i < graphs.size(); i++) {
            ((Component) graphs.elementAt(i)).repaint();
        }
    }

    /** A task the user added in a graph: it is held and the sinks hear of it. */
    void userAdded(_DPsDataObjectCtrl task) {
        AddDataObject(task);
        Object[] s = sinks.get();
        for (int i = 0; i < s.length; i++) {
            ((_DPsDatasourceCtrlEvents) s[i]).OnNotification(TASK_ADDED, task);
        }
    }

    public void AddRowObject(_DPsRowObjectCtrl rowObject) {
        rows.addElement(rowObject);
        changed();
    }

    public void AddDataObject(_DPsDataObjectCtrl dataObject) {
        if (dataObject.getBarRowID() == 0 && !rows.isEmpty()) {
            dataObject.setBarRowID(((_DPsRowObjectCtrl) rows.lastElement()).getRowID());
        }
        tasks.addElement(dataObject);
        changed();
    }

    public void AddConnection(_DPsConnectionObjectCtrl connection) {
        connections.addElement(connection);
        changed();
    }

    /** Removes the connections from or to the task. */
    public void DeleteConnections(_DPsDataObjectCtrl dataObject) {
        for (int i = connections.size() - 1; i >= 0; i--) {
            _DPsConnectionObjectCtrl c = (_DPsConnectionObjectCtrl) connections.elementAt(i);
            if (c.getStartDataObject() == dataObject || c.getEndDataObject() == dataObject) {
                connections.removeElementAt(i);
            }
        }
        changed();
    }

    public void ClearDatasource() {
        rows.removeAllElements();
        tasks.removeAllElements();
        connections.removeAllElements();
        changed();
    }

    public TPsObjectList DataObjectList() {
        return new PsObjectList(tasks);
    }

    /** The row object of the row id; none: null. */
    public _DPsRowObjectCtrl GetRowObject(int rowId) {
        for (int i = 0; i < rows.size(); i++) {
            _DPsRowObjectCtrl r = (_DPsRowObjectCtrl) rows.elementAt(i);
            if (r.getRowID() == rowId) {
                return r;
            }
        }
        return null;
    }

    /** The number of tasks in the row. */
    int tasksInRow(int rowId) {
        int n = 0;
        for (int i = 0; i < tasks.size(); i++) {
            if (((_DPsDataObjectCtrl) tasks.elementAt(i)).getBarRowID() == rowId) {
                n++;
            }
        }
        return n;
    }
}
