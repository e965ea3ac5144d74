// Stand-in for Microsoft's WFC class com.ms.wfc.app.ThreadExceptionEvent, backed by the JDK.
package com.ms.wfc.app;

/** Carries an exception that no code caught. */
public class ThreadExceptionEvent extends com.ms.wfc.core.Event {
    public final Throwable exception;

    public ThreadExceptionEvent(Throwable exception) {
        this.exception = exception;
    }
}
