// Stand-in for Microsoft's WFC class com.ms.wfc.app.Timer, backed by javax.swing.Timer.
package com.ms.wfc.app;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Raises the timer event on the event thread every interval while it is started. */
public class Timer extends com.ms.wfc.core.Component {
    private EventHandler onTimer;
    private final javax.swing.Timer timer;

    public Timer() {
        timer = new javax.swing.Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EventHandler h = onTimer;
                if (h != null) {
                    h.invoke(Timer.this, Event.EMPTY);
                }
            }
        });
    }

    public void setInterval(int milliseconds) {
        timer.setDelay(milliseconds);
        timer.setInitialDelay(milliseconds);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }

    public void addOnTimer(EventHandler handler) {
        onTimer = (EventHandler) com.ms.lang.Delegate.combine(onTimer, handler);
    }

    public void dispose() {
        timer.stop();
        super.dispose();
    }
}
