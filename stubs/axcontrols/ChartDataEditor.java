/*
 * Stand-in for the chart ActiveX control (part of it): the data editor.
 */
package axcontrols;

import com.hp.ifc.ui.chart.ICfxDataEditor;

/**
 * The data editor of the chart stand-in (the table of its values, which its dialog shows): the
 * font it uses.
 */
class ChartDataEditor implements ICfxDataEditor {

    Object font;

    public void setFont(Object font) {
        this.font = font;
    }
}
