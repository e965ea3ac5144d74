// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ScrollBar, backed by javax.swing.JScrollBar.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import javax.swing.JScrollBar;

/**
 * A scroll bar: value between minimum and maximum, moved by the small change (arrows) and
 * the large change (page, which is also the thumb's size). Raises valueChanged.
 */
public abstract class ScrollBar extends Control {
    private static final Object EVENT_VALUECHANGED = new Object();

    private int minimum;
    private int maximum = 100;
    private int largeChange = 10;
    private boolean adjusting;

    ScrollBar(int orientation) {
        super(new JScrollBar(orientation, 0, 10, 0, 100), null);
        tabStop = false;
        bar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (!adjusting) {
                    onValueChanged(Event.EMPTY);
                }
            }
        });
    }

    private JScrollBar bar() {
        return (JScrollBar) peer;
    }

    private void update(int value) {
        adjusting = true;
        try {
            // Swing's maximum includes the thumb; WFC's maximum is the last page's end
            bar().setValues(value, largeChange, minimum, maximum + 1);
        } finally {
            adjusting = false;
        }
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int value) {
        minimum = value;
        update(Math.max(getValue(), value));
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int value) {
        maximum = value;
        update(Math.min(getValue(), value));
    }

    public int getLargeChange() {
        return largeChange;
    }

    public void setLargeChange(int value) {
        largeChange = value;
        bar().setBlockIncrement(value);
        update(getValue());
    }

    public int getSmallChange() {
        return bar().getUnitIncrement();
    }

    public void setSmallChange(int value) {
        bar().setUnitIncrement(value);
    }

    public int getValue() {
        return bar().getValue();
    }

    public void setValue(int value) {
        int old = getValue();
        update(value);
        if (old != getValue()) {
            onValueChanged(Event.EMPTY);
        }
    }

    protected void onValueChanged(Event e) {
        fire(EVENT_VALUECHANGED, e);
    }

    public void addOnValueChanged(EventHandler h) { addEventHandler(EVENT_VALUECHANGED, h); }
    public void removeOnValueChanged(EventHandler h) { removeEventHandler(EVENT_VALUECHANGED, h); }
}
