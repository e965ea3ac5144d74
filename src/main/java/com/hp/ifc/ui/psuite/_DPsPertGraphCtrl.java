package com.hp.ifc.ui.psuite;



/**
 * Dispatch interface of the PERT graph control of the project suite.
 */
public interface _DPsPertGraphCtrl {
    TPsBarStyle getPertBarStyle();
    TPsPrinterSettings getPrinterSettings();
    void setDrawPageGrid(boolean value);
    /**
     * Takes the data source control, not its host; see PsPertGraph.setDatasource.
     */
    void setDatasource(Object value);
    void AutoLayout(int mode);
    void PrintGraph();
}
