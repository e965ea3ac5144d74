package com.hp.ifc.ui.psuite.PsPertGraph;

import com.hp.ifc.ui.psuite.PsDatasource.PsDatasource;
import com.hp.ifc.ui.psuite.TPsBarStyle;
import com.hp.ifc.ui.psuite.TPsPrinterSettings;
import com.hp.ifc.ui.psuite._DPsPertGraphCtrl;
import com.ms.wfc.ui.AxHost;

/**
 * Host for the PERT graph ActiveX control of the project suite: it draws the tasks of the data
 * source it is bound to as boxes joined by their connections.
 */
public class PsPertGraph extends AxHost {

    private _DPsPertGraphCtrl _jcommem_ocx;

    public PsPertGraph() {
        // Class id of the control AxHost creates; it must match the registered PERT graph control.
        super("{AB1A81FF-534A-43DC-9ED2-4DE9EDBAC3B8}");
    }

    /**
     * Called by AxHost once the control exists: keeps its interface.
     */
    protected synchronized void attachInterfaces() {
        // Every call below uses this field, so each throws NullPointerException until AxHost has
        // called this.
        _jcommem_ocx = (_DPsPertGraphCtrl) getOcx();
    }

    public synchronized TPsBarStyle getPertBarStyle() {
        return _jcommem_ocx.getPertBarStyle();
    }

    public synchronized TPsPrinterSettings getPrinterSettings() {
        return _jcommem_ocx.getPrinterSettings();
    }

    public synchronized void setDrawPageGrid(boolean value) {
        _jcommem_ocx.setDrawPageGrid(value);
    }

    public synchronized void AutoLayout(int mode) {
        // mode is passed to the control unchanged; the control decides what each value means.
        _jcommem_ocx.AutoLayout(mode);
    }

    public synchronized void PrintGraph() {
        _jcommem_ocx.PrintGraph();
    }

    /**
     * Binds the graph to the data source control behind the given host (null: none).
     */
    public synchronized void setDatasource(PsDatasource value) {
        // Takes the COM control, not its host; a host whose control does not exist yet gives null,
        // which binds nothing.
        _jcommem_ocx.setDatasource(value == null ? null : value.getDatasourceControl());
    }

    /**
     * Design-time information about the control's properties and events.
     */
    public static class ClassInfo extends AxHost.ClassInfo {
    }
}
