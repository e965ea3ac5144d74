package com.hp.ifc.ui.chart.ChartFX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the chart control's LButtonDblClk event, raised when the user double-clicks with
 * the left mouse button; nSerie and nPoint name the value hit (-1: none).
 */
public class LButtonDblClkEvent extends Event {
    /**
     * Public final fields let a handler read the values directly but never change them.
     */
    public final int x;
    public final int y;
    public final int nSerie;
    public final int nPoint;

    public LButtonDblClkEvent(int x, int y, int nSerie, int nPoint) {
        this.x = x;
        this.y = y;
        this.nSerie = nSerie;
        this.nPoint = nPoint;
    }
}
