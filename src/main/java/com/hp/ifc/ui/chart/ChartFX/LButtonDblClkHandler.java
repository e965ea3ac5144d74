package com.hp.ifc.ui.chart.ChartFX;

import com.ms.lang.Delegate;

/**
 * Handler of the chart control's LButtonDblClk event: calls the bound method (Object sender, LButtonDblClkEvent e).
 */
public final class LButtonDblClkHandler extends Delegate {

    public LButtonDblClkHandler(Object target, String methodName) {
        // The descriptor gives the signature the bound method must have: Object and
        // LButtonDblClkEvent in, void out.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/chart/ChartFX/LButtonDblClkEvent;)V");
    }

    public final void invoke(Object sender, LButtonDblClkEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
