package com.hp.ifc.ui.chart.ChartFX;

import com.hp.ifc.ui.chart._ChartFXEvents;

/**
 * Sink of the chart control's events: passes each one, as the matching event object, to the
 * handlers added to its ChartFX host (none: the event is dropped).
 */
public class ChartFXEventMulticaster implements _ChartFXEvents {

    private final ChartFX host;

    public ChartFXEventMulticaster(ChartFX host) {
        this.host = host;
    }

    public void PostPaint() {
        // The field is read once, so the null check and the call use the same handler even if it
        // is replaced in between.
        PostPaintHandler handler = host.onPostPaint;
        if (handler != null) {
            handler.invoke(host, new PostPaintEvent());
        }
    }

    public void LButtonDblClk(int x, int y, int nSerie, int nPoint) {
        LButtonDblClkHandler handler = host.onLButtonDblClk;
        if (handler != null) {
            handler.invoke(host, new LButtonDblClkEvent(x, y, nSerie, nPoint));
        }
    }
}
