// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ProgressBar, backed by javax.swing.JProgressBar.
package com.ms.wfc.ui;

import javax.swing.JProgressBar;

/** Shows the progress of an operation between a minimum and a maximum. */
public class ProgressBar extends Control {
    private int step = 10;

    public ProgressBar() {
        super(new JProgressBar(0, 100), null);
        tabStop = false;
    }

    private JProgressBar bar() {
        return (JProgressBar) peer;
    }

    Point defaultSize() {
        return new Point(100, 23);
    }

    public int getMinimum() {
        return bar().getMinimum();
    }

    public void setMinimum(int value) {
        bar().setMinimum(value);
    }

    public int getMaximum() {
        return bar().getMaximum();
    }

    public void setMaximum(int value) {
        bar().setMaximum(value);
    }

    public int getValue() {
        return bar().getValue();
    }

    public void setValue(int value) {
        bar().setValue(value);
        update();
    }

    public void setStep(int value) {
        step = value;
    }

    public void performStep() {
        // This stays at the maximum, but Win32 PBM_STEPIT wraps round to the minimum.
        setValue(Math.min(getMaximum(), getValue() + step));
    }
}
