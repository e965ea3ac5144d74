package com.hp.ifc.ui;

import com.ms.wfc.app.Timer;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.StatusBar;
import com.ms.wfc.ui.StatusBarPanel;

/**
 * Status bar of the console: the status text, the progress of a page being loaded (in percent)
 * and the state of the connection to the server (an icon).
 */
public class AppStatusBar extends StatusBar {

    private final StatusBarPanel sbpText = new StatusBarPanel();
    private final StatusBarPanel sbpProgress = new StatusBarPanel();
    private final StatusBarPanel sbpConnection = new StatusBarPanel();
    private final Timer timer = new Timer();

    public static final String REVISION = "$Revision: 1 $";

    public AppStatusBar() {
        super();
        setSizingGrip(true);
        setShowPanels(true);
        sbpText.setAutoSize(2);
        sbpProgress.setAlignment(2);
        sbpProgress.setAutoSize(3);
        sbpConnection.setAutoSize(3);
        addPanel(sbpText);
        addPanel(sbpProgress);
        addPanel(sbpConnection);
        timer.addOnTimer(new EventHandler(this, "timerExpired"));
        // The bar starts with the connected icon.
        setConnected(true);
    }

    /** Shows the status text. */
    public void setText(String text) {
        // Stopping the timer keeps an earlier timed text from clearing this one.
        timer.stop();
        sbpText.setText(text);
    }

    /** Shows the status text for the given time in milliseconds. */
    public void setText(String text, int timeout) {
        setText(text);
        // setText has stopped the timer, so the new timeout counts from now.
        timer.setInterval(timeout);
        timer.start();
    }

    public String getText() {
        return sbpText.getText();
    }

    /**
     * Shows the progress of a load in percent; a negative progress or one that has reached the
     * maximum clears it.
     */
    public void setProgress(int progress, int maximum) {
        // Only 0 <= progress < maximum is shown, and a zero maximum is never divided by. Integer
        // division rounds down: 37 of 200 shows "18%". progress * 100 must fit in an int.
        if (progress < 0 || maximum <= 0 || progress >= maximum)
            sbpProgress.setText("");
        else
            sbpProgress.setText((progress * 100 / maximum) + "%");
    }

    /** Shows whether the console is connected to the server. */
    public void setConnected(boolean connected) {
        sbpConnection.setIcon(AppUIManager.getIcon(connected ? "Connected" : "Disconnected", IconSizeEnum.SMALL, false));
    }

    private void timerExpired(Object sender, Event e) {
        // The timer fires once; the text is cleared and the timer stays stopped.
        timer.stop();
        sbpText.setText("");
    }
}
