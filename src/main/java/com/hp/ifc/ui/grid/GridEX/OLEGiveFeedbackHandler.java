package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's OLEGiveFeedback event: calls the bound method (Object sender, OLEGiveFeedbackEvent e).
 */
public final class OLEGiveFeedbackHandler extends Delegate {

    /**
     * The target method is found by this name and descriptor, so it must take (Object,
     * OLEGiveFeedbackEvent) and return void.
     */
    public OLEGiveFeedbackHandler(Object target, String methodName) {
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/OLEGiveFeedbackEvent;)V");
    }

    public final void invoke(Object sender, OLEGiveFeedbackEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
