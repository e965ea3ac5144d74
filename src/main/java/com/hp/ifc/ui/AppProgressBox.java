package com.hp.ifc.ui;

import com.hp.ifc.sys.AppSystem;
import com.ms.wfc.app.Application;
import com.ms.wfc.ui.Animation;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.FormBorderStyle;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ProgressBar;

import java.io.File;

/**
 * Small window that shows the progress of a long operation: an animation (an AVI file of the
 * images folder, left out when the file is missing), a line of text and a progress bar that can
 * be hidden when the length of the operation is not known. Each change is painted at once, as
 * the operation runs on the UI thread.
 */
public class AppProgressBox extends Form {

    private final Animation animation = new Animation();
    private final Label lText = new Label();
    private final ProgressBar progressBar = new ProgressBar();

    public static final String REVISION = "$Revision: 1 $";

    public AppProgressBox() {
        this(null);
    }

    /**
     * @param animationName file name of the animation in the images folder (null for none)
     */
    public AppProgressBox(String animationName) {
        this(animationName, 0);
    }

    /**
     * @param animationName file name of the animation in the images folder (null for none)
     * @param value         the progress shown first (of 100)
     */
    public AppProgressBox(String animationName, int value) {
        super();
        setBorderStyle(FormBorderStyle.FIXED_DIALOG);
        setControlBox(false);
        setMaximizeBox(false);
        setMinimizeBox(false);
        setShowInTaskbar(false);
        setStartPosition(1);
        setClientSize(new Point(320, 110));

        int top = 8;
        File avi = (animationName != null) ? new File(AppSystem.getImagesFolder(), animationName) : null;
        // When the file is missing the animation is hidden and top does not move, so the text and
        // the bar move up.
        if (avi != null && avi.exists()) {
            animation.setAutoPlay(true);
            animation.setCentered(true);
            animation.setTransparent(true);
            animation.setFileName(avi.getAbsolutePath());
            animation.setBounds(8, top, 304, 50);
            top += 54;
        } else {
            animation.setVisible(false);
        }

        lText.setBounds(8, top, 304, 20);
        top += 24;
        progressBar.setBounds(8, top, 304, 16);
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        progressBar.setValue(value);
        // The height follows the content. With the animation top ends at 86, giving 110; without
        // it top ends at 32, giving 56.
        setClientSize(new Point(320, top + 24));

        setNewControls(new Control[] { animation, lText, progressBar });
    }

    /**
     * The text shown above the progress bar.
     */
    public void setProgressText(String text) {
        lText.setText(text);
        refreshNow();
    }

    public void setShowProgressBar(boolean show) {
        progressBar.setVisible(show);
    }

    public void setMaximum(int maximum) {
        progressBar.setMaximum(maximum);
    }

    public void setValue(int value) {
        // Only values above the maximum are clamped; lower values are passed on as they are.
        if (value > progressBar.getMaximum())
            value = progressBar.getMaximum();
        progressBar.setValue(value);
        refreshNow();
    }

    /**
     * The operation holds the UI thread, so the box is painted now and pending messages are
     * pumped. A hidden box skips both.
     */
    private void refreshNow() {
        if (getVisible()) {
            update();
            Application.doEvents();
        }
    }
}
