package com.hp.ifc.ui.chart.ChartFX;

import com.ms.wfc.core.Event;

/**
 * Arguments of the chart control's PostPaint event, raised after the control has painted itself.
 */
public class PostPaintEvent extends Event {
    /**
     * Carries no data; a handler learns only that painting is done.
     */
    public PostPaintEvent() {
    }
}
