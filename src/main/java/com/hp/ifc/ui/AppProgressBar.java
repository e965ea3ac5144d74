package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.ProgressBar;

/**
 * Progress bar with a caption above it and the texts of its minimum and maximum at its ends.
 * It also keeps the time since it was last reset, from which it estimates the time left.
 */
public class AppProgressBar extends Control {

    private final Label lCaption = new Label();
    private final Label lMinimum = new Label();
    private final Label lMaximum = new Label();
    private final ProgressBar bar = new ProgressBar();
    private final int margin;
    private final int textWidth;
    private long startTime = System.currentTimeMillis();

    public static final String REVISION = "$Revision: 1 $";

    public AppProgressBar(String caption) {
        this(caption, "", "", 4, 0);
    }

    /**
     * @param caption   text above the bar
     * @param minText   text at the left end
     * @param maxText   text at the right end
     * @param margin    space between the end texts and the bar
     * @param textWidth width of each end text
     */
    public AppProgressBar(String caption, String minText, String maxText, int margin, int textWidth) {
        super();
        this.margin = margin;
        this.textWidth = textWidth;
        lCaption.setText(caption);
        lMinimum.setText(minText);
        lMaximum.setText(maxText);
        lMaximum.setTextAlign(1);
        bar.setMinimum(0);
        bar.setMaximum(100);
        setNewControls(new Control[] { lCaption, lMinimum, bar, lMaximum });
    }

    protected void onLayout(LayoutEvent e) {
        super.onLayout(e);
        int w = getClientSize().x;
        int h = getClientSize().y;
        // With no caption the bar takes the whole height. Otherwise the caption gets 16 px, or
        // half the height when that is less; a height of 24 gives 12.
        int captionHeight = (lCaption.getText() == null || lCaption.getText().length() == 0) ? 0 : Math.min(16, h / 2);
        lCaption.setBounds(0, 0, w, captionHeight);
        int barHeight = h - captionHeight;
        lMinimum.setBounds(0, captionHeight, textWidth, barHeight);
        lMaximum.setBounds(w - textWidth, captionHeight, textWidth, barHeight);
        // The end texts get room only when textWidth is above 0. The one-argument constructor
        // passes 0, so the bar spans the full width.
        int left = (textWidth > 0) ? textWidth + margin : 0;
        int right = (textWidth > 0) ? textWidth + margin : 0;
        // The width never goes below 0, even when the control is narrower than both end texts and
        // their margins.
        bar.setBounds(left, captionHeight, Math.max(0, w - left - right), barHeight);
    }

    /** The caption is the text above the bar. */
    public void setText(String text) {
        lCaption.setText(text);
        performLayout();
    }

    public String getText() {
        return lCaption.getText();
    }

    public void setMinimumText(String text) {
        lMinimum.setText(text);
    }

    public void setMaximumText(String text) {
        lMaximum.setText(text);
    }

    public void setMinimum(int minimum) {
        bar.setMinimum(minimum);
    }

    public void setMaximum(int maximum) {
        bar.setMaximum(maximum);
    }

    public void setStep(int step) {
        bar.setStep(step);
    }

    public void setValue(int value) {
        // Values beyond either end are clamped, so the bar shows full or empty.
        bar.setValue(Math.max(bar.getMinimum(), Math.min(bar.getMaximum(), value)));
    }

    public int getValue() {
        return bar.getValue();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        bar.setEnabled(enabled);
        lMinimum.setEnabled(enabled);
        lMaximum.setEnabled(enabled);
    }

    /**
     * Sets the bar back to its minimum.
     */
    public void clear() {
        bar.setValue(bar.getMinimum());
    }

    /**
     * Sets the bar back to its minimum; with restartClock the time for the estimate starts
     * anew.
     */
    public void reset(boolean restartClock) {
        // Without restartClock the old start time is kept, so the estimate still counts the time
        // before the reset.
        clear();
        if (restartClock)
            startTime = System.currentTimeMillis();
    }

    /**
     * The time in milliseconds the rest takes at the pace since the last reset; 0 before any
     * progress.
     */
    public long getEstimatedTimeLeft() {
        int done = bar.getValue() - bar.getMinimum();
        int left = bar.getMaximum() - bar.getValue();
        // Nothing is estimated before any progress, which also avoids dividing by zero.
        if (done <= 0)
            return 0;
        long elapsed = System.currentTimeMillis() - startTime;
        // The multiplication is done in long. Example: 30 of 100 done in 6,000 ms gives 6,000 * 70
        // / 30 = 14,000 ms left.
        return elapsed * left / done;
    }
}
