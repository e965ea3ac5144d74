package com.hp.ifc.ui.chart;

/**
 * Dispatch interface of an axis of the chart control.
 */
public interface ICfxAxis {
    void setAutoScale(boolean autoScale);
    void setDecimals(short decimals);
    void setMax(double max);
    void setMin(double min);
    int getStyle();
    void setStyle(int style);
    void setTitle(String title);
}
