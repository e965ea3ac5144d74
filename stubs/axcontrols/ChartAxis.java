/*
 * Stand-in for the chart ActiveX control (part of it): an axis.
 */
package axcontrols;

import com.hp.ifc.ui.chart.ICfxAxis;

/**
 * An axis of the chart stand-in: its title, scale (automatic, or from min to max), the decimals
 * of its labels and its style.
 */
class ChartAxis implements ICfxAxis {

    private final ChartControl chart;
    boolean autoScale = true;
    short decimals;
    double min;
    double max;
    int style;
    String title = "";

    ChartAxis(ChartControl chart) {
        this.chart = chart;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
        chart.repaint();
    }

    public void setDecimals(short decimals) {
        this.decimals = decimals;
        chart.repaint();
    }

    public void setMax(double max) {
        this.max = max;
        chart.repaint();
    }

    public void setMin(double min) {
        this.min = min;
        chart.repaint();
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        chart.repaint();
    }
}
