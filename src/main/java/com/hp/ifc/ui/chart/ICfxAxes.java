package com.hp.ifc.ui.chart;

/**
 * Dispatch interface of the axes of the chart control.
 */
public interface ICfxAxes {
    ICfxAxis getItem(int index);
}
