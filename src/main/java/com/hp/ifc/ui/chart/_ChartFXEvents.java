package com.hp.ifc.ui.chart;



/**
 * Event interface of the chart control: the control calls these methods on every sink connected to
 * it (see com.ms.com.ConnectionPointCookie).
 */
public interface _ChartFXEvents {
    /** Raised after the control has painted itself. */
    void PostPaint();

    /** Raised when the user double-clicks with the left mouse button; nSerie and nPoint name the value hit (-1: none). */
    void LButtonDblClk(int x, int y, int nSerie, int nPoint);
}
