package com.hp.ifc.ui.chart.ChartFX;

import com.ms.lang.Delegate;

/**
 * Handler of the chart control's PostPaint event: calls the bound method (Object sender, PostPaintEvent e).
 */
public final class PostPaintHandler extends Delegate {

    public PostPaintHandler(Object target, String methodName) {
        // The descriptor gives the signature the bound method must have: Object and PostPaintEvent
        // in, void out.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/chart/ChartFX/PostPaintEvent;)V");
    }

    public final void invoke(Object sender, PostPaintEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
