/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a time scale.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsFont;
import com.hp.ifc.ui.psuite.TPsScale;
import java.awt.Component;

/**
 * A time scale of the Gantt graph stand-in: its font and time period (1 hours, 2 days, 3 weeks,
 * 4 months, 5 years), which sets how wide a day is drawn.
 */
class PsScale implements TPsScale {

    private final PsFont font = new PsFont();
    private final Component graph;
    int timePeriod;

    PsScale(Component graph, int timePeriod) {
        this.graph = graph;
        this.timePeriod = timePeriod;
    }

    public TPsFont getFont() {
        return font;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
        graph.repaint();
    }

    /** Pixels per day for the time period. */
    double dayWidth() {
        switch (timePeriod) {
            case 1:
                return 96;
            case 3:
                return 6;
            case 4:
                return 1.5;
            case 5:
                return 0.25;
            default:
                return 24;
        }
    }
}
