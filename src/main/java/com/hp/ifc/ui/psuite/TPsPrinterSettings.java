package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of the print settings of a graph control of the project suite.
 */
public interface TPsPrinterSettings {
    /**
     * Used by both Gantt and PERT graphs; both hosts return it from getPrinterSettings.
     */
    boolean ShowPrint();
    void setPrinterIndex(int printerIndex);
}
