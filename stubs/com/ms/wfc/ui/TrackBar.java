// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TrackBar, backed by javax.swing.JSlider.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A slider between a minimum and a maximum; raises valueChanged when the value changes. */
public class TrackBar extends Control {
    private static final Object EVENT_VALUECHANGED = new Object();

    public TrackBar() {
        super(new JSlider(0, 10, 0), null);
        slider().setPaintTicks(true);
        slider().setMajorTickSpacing(1);
        slider().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                onValueChanged(Event.EMPTY);
            }
        });
    }

    private JSlider slider() {
        return (JSlider) peer;
    }

    Point defaultSize() {
        return new Point(104, 42);
    }

    public int getMinimum() {
        return slider().getMinimum();
    }

    public void setMinimum(int value) {
        slider().setMinimum(value);
    }

    public int getMaximum() {
        return slider().getMaximum();
    }

    public void setMaximum(int value) {
        slider().setMaximum(value);
    }

    public int getValue() {
        return slider().getValue();
    }

    public void setValue(int value) {
        slider().setValue(value);
    }

    public void setOrientation(int value) {
        slider().setOrientation(value == Orientation.VERTICAL ? JSlider.VERTICAL : JSlider.HORIZONTAL);
    }

    public void setTickFrequency(int value) {
        slider().setMajorTickSpacing(value);
    }

    protected void onValueChanged(Event e) {
        fire(EVENT_VALUECHANGED, e);
    }

    public void addOnValueChanged(EventHandler h) { addEventHandler(EVENT_VALUECHANGED, h); }
    public void removeOnValueChanged(EventHandler h) { removeEventHandler(EVENT_VALUECHANGED, h); }
}
