package com.hp.ifc.ui.chart;

/**
 * Dispatch interface of the data editor (the table of values) of the chart control.
 */
public interface ICfxDataEditor {
    void setFont(Object font);
}
