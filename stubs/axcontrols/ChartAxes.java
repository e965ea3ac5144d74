/*
 * Stand-in for the chart ActiveX control (part of it): the axes.
 */
package axcontrols;

import com.hp.ifc.ui.chart.ICfxAxes;
import com.hp.ifc.ui.chart.ICfxAxis;

/**
 * The axes of the chart stand-in: 0 the value (Y) axis, 1 the second value axis, 2 the category
 * (X) axis.
 */
class ChartAxes implements ICfxAxes {

    final ChartAxis[] axes;

    ChartAxes(ChartControl chart) {
        axes = new ChartAxis[] { new ChartAxis(chart), new ChartAxis(chart), new ChartAxis(chart) };
    }

    public ICfxAxis getItem(int index) {
        if (index < 0 || index >= axes.length) {
            throw new IllegalArgumentException("No axis " + index);
        }
        return axes[index];
    }
}
