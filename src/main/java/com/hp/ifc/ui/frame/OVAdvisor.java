package com.hp.ifc.ui.frame;

import javax.swing.JFrame;

/**
 * Keeps the frame of the Swing based status forms that was activated last, for dialogs that
 * need an owner.
 */
public final class OVAdvisor {

    /**
     * Null until a frame is set; shared by all callers.
     */
    private static JFrame activeFrame;

    public static final String REVISION = "$Revision: 1 $";

    private OVAdvisor() {
    }

    /**
     * Synchronized so a frame set on one thread is seen by readers on another.
     */
    public static synchronized void setActiveFrame(JFrame frame) {
        activeFrame = frame;
    }

    public static synchronized JFrame getActiveFrame() {
        return activeFrame;
    }
}
