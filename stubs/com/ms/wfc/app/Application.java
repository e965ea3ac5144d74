// Stand-in for Microsoft's WFC class com.ms.wfc.app.Application, backed by Swing/AWT.
package com.ms.wfc.app;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Form;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * The application's message loop on top of the AWT event queue: run shows a form and returns
 * when it closes (or on exit), doEvents handles the pending events, and the idle, shutdown and
 * thread-exception events are raised from Java's equivalents.
 */
public final class Application {
    private static final Vector loops = new Vector();
    private static EventHandler onIdle;
    private static CancelEventHandler onSystemShutdown;
    private static ThreadExceptionEventHandler onThreadException;
    private static javax.swing.Timer idleTimer;
    private static boolean shutdownHooked;

    private Application() {
    }

    /** One running message loop: ends when its form closes or the application exits. */
    private static final class Loop {
        final Form form;
        EventHandler closed;
        SecondaryLoop secondary;
        boolean done;

        Loop(Form form) {
            this.form = form;
            if (form != null) {
                closed = new EventHandler(this, "formClosed");
                form.addOnClosed(closed);
            }
        }

        /** Handler of the form's closed event. */
        private void formClosed(Object sender, Event e) {
            form.removeOnClosed(closed);
            end();
        }

        synchronized void end() {
            done = true;
            notifyAll();
            if (secondary != null) {
                secondary.exit();
            }
        }
    }

    /** Runs the message loop until exit is called. */
    public static void run() {
        runLoop(new Loop(null));
    }

    /** Shows the form and runs the message loop until the form closes or exit is called. */
    public static void run(Form form) {
        Loop loop = new Loop(form);
        form.show();
        if (!form.getVisible()) {
            return;
        }
        runLoop(loop);
    }

    private static void runLoop(Loop loop) {
        synchronized (loops) {
            loops.addElement(loop);
        }
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                SecondaryLoop secondary = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
                synchronized (loop) {
                    if (loop.done) {
                        return;
                    }
                    loop.secondary = secondary;
                }
                secondary.enter();
            } else {
                synchronized (loop) {
                    while (!loop.done) {
                        try {
                            loop.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        } finally {
            synchronized (loops) {
                loops.removeElement(loop);
            }
        }
    }

    /** Closes every window and ends every message loop. */
    public static void exit() {
        Object[] all;
        synchronized (loops) {
            all = loops.toArray();
        }
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            windows[i].dispose();
        }
        for (int i = 0; i < all.length; i++) {
            ((Loop) all[i]).end();
        }
    }

    /** Handles the events waiting in the queue, then returns. */
    public static void doEvents() {
        if (SwingUtilities.isEventDispatchThread()) {
            final SecondaryLoop secondary = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    secondary.exit();
                }
            });
            secondary.enter();
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                    }
                });
            } catch (Exception e) {
                // interrupted or failed: nothing more to wait for
            }
        }
    }

    /** As doEvents(): handles the events waiting in the queue. */
    public static void doEvents(int flags) {
        doEvents();
    }

    /** The form whose window is active, or null. */
    public static Form getActiveForm() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        // a window closed a moment ago may still be the active one here; Windows gives only a
        // window that shows. Without a window manager (Xvfb) no window may have the focus: the
        // newest form that shows is the one a click reached.
        if (w instanceof RootPaneContainer && w.isShowing()) {
            Object c = ((RootPaneContainer) w).getRootPane().getClientProperty(Form.class);
            if (c instanceof Form) {
                return (Form) c;
            }
        }
        Window[] windows = Window.getWindows();
        for (int i = windows.length - 1; i >= 0; i--) {
            if (windows[i] instanceof RootPaneContainer && windows[i].isShowing()) {
                Object c = ((RootPaneContainer) windows[i]).getRootPane().getClientProperty(Form.class);
                if (c instanceof Form) {
                    return (Form) c;
                }
            }
        }
        return null;
    }

    /** Starts a thread that calls the invoker. */
    public static Thread createThread(final MethodInvoker invoker) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                invoker.invoke();
            }
        });
        t.start();
        return t;
    }

    /** Idle handlers run whenever the event queue has emptied (checked every 100 ms). */
    public static synchronized void addOnIdle(EventHandler handler) {
        onIdle = (EventHandler) com.ms.lang.Delegate.combine(onIdle, handler);
        if (idleTimer == null) {
            idleTimer = new javax.swing.Timer(100, new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    EventHandler h = onIdle;
                    if (h != null && Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() == null) {
                        h.invoke(null, Event.EMPTY);
                    }
                }
            });
            idleTimer.start();
        }
    }

    public static synchronized void removeOnIdle(EventHandler handler) {
        onIdle = (EventHandler) com.ms.lang.Delegate.remove(onIdle, handler);
        if (onIdle == null && idleTimer != null) {
            idleTimer.stop();
            idleTimer = null;
        }
    }

    /** Shutdown handlers run when the Java runtime shuts down. */
    public static synchronized void addOnSystemShutdown(CancelEventHandler handler) {
        onSystemShutdown = (CancelEventHandler) com.ms.lang.Delegate.combine(onSystemShutdown, handler);
        if (!shutdownHooked) {
            shutdownHooked = true;
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    CancelEventHandler h = onSystemShutdown;
                    if (h != null) {
                        // The cancel flag is never read here, so JVM shutdown goes on regardless,
                        // whereas WFC lets the handler cancel a Windows shutdown.
                        h.invoke(null, new CancelEvent());
                    }
                }
            });
        }
    }

    /** Handlers for exceptions that no code caught, on the event thread or any other. */
    public static synchronized void addOnThreadException(ThreadExceptionEventHandler handler) {
        onThreadException = (ThreadExceptionEventHandler) com.ms.lang.Delegate.combine(onThreadException, handler);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                ThreadExceptionEventHandler h = onThreadException;
                if (h != null) {
                    h.invoke(t, new ThreadExceptionEvent(e));
                } else {
                    e.printStackTrace();
                }
            }
        });
    }
}
