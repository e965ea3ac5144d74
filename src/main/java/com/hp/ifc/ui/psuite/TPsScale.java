package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a time scale of the Gantt graph control.
 */
public interface TPsScale {
    /**
     * The Gantt graph has a major and a minor scale, each with its own font.
     */
    TPsFont getFont();
    void setTimePeriod(int timePeriod);
}
