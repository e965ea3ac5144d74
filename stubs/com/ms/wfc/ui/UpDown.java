// Stand-in for Microsoft's WFC class com.ms.wfc.ui.UpDown, backed by Swing arrow buttons.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A pair of arrow buttons. A click raises upDownChanged (delta 1 up, -1 down) and moves the
 * value between minimum and maximum (wrapping round when wrap is on), raising valueChanged.
 */
public class UpDown extends Control {
    private static final Object EVENT_UPDOWNCHANGED = new Object();
    private static final Object EVENT_VALUECHANGED = new Object();

    private int value;
    private int minimum;
    private int maximum = 100;
    private boolean wrap;
    private int alignment = 1;

    public UpDown() {
        super(new JPanel(new java.awt.GridLayout(2, 1)), null);
        JButton up = new BasicArrowButton(SwingConstants.NORTH);
        JButton down = new BasicArrowButton(SwingConstants.SOUTH);
        up.setFocusable(false);
        down.setFocusable(false);
        peer.add(up);
        peer.add(down);
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(1);
            }
        });
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(-1);
            }
        });
        tabStop = false;
    }

    Point defaultSize() {
        return new Point(16, 20);
    }

    private void step(int delta) {
        onUpDownChanged(new UpDownChangedEvent(getModifierKeys(), delta));
        int v = value + delta;
        if (v > maximum) {
            v = wrap ? minimum : maximum;
        } else if (v < minimum) {
            v = wrap ? maximum : minimum;
        }
        setValue(v);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        int n = Math.max(minimum, Math.min(maximum, v));
        if (n != value) {
            value = n;
            onValueChanged(Event.EMPTY);
        }
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int v) {
        minimum = v;
        if (value < v) {
            setValue(v);
        }
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int v) {
        maximum = v;
        if (value > v) {
            setValue(v);
        }
    }

    public void setWrap(boolean v) {
        wrap = v;
    }

    /** The side of its buddy the control sits on (0 left, 1 right); kept for the code that places it. */
    public void setAlignment(int v) {
        alignment = v;
    }

    public int getAlignment() {
        return alignment;
    }

    protected void onUpDownChanged(UpDownChangedEvent e) {
        fire(EVENT_UPDOWNCHANGED, e);
    }

    protected void onValueChanged(Event e) {
        fire(EVENT_VALUECHANGED, e);
    }

    public void addOnUpDownChanged(UpDownChangedEventHandler h) { addEventHandler(EVENT_UPDOWNCHANGED, h); }
    public void removeOnUpDownChanged(UpDownChangedEventHandler h) { removeEventHandler(EVENT_UPDOWNCHANGED, h); }
    public void addOnValueChanged(EventHandler h) { addEventHandler(EVENT_VALUECHANGED, h); }
    public void removeOnValueChanged(EventHandler h) { removeEventHandler(EVENT_VALUECHANGED, h); }
}
