package com.hp.ifc.util;

/**
 * Developer output. println and printStackTrace write to the console only while
 * AppCompilerDirectives.DEBUG is on; error always reaches the log.
 */
public final class AppDebug {
    public static final String REVISION = "$Revision: 1 $";

    private AppDebug() {
    }

    /**
     * Prints the object on the console when debugging is on.
     */
    public static void println(Object o) {
        if (AppCompilerDirectives.DEBUG) {
            System.out.println(o);
        }
    }

    /**
     * Prints the stack trace of the throwable on the console when debugging is on.
     */
    public static void printStackTrace(Throwable t) {
        // A null throwable is skipped here, but error still passes it on to the log.
        if (AppCompilerDirectives.DEBUG && t != null) {
            t.printStackTrace(System.out);
        }
    }

    /**
     * Writes the throwable to the log (and its stack trace to the console when debugging).
     */
    public static void error(Throwable t) {
        // Console output comes first, then the log entry.
        printStackTrace(t);
        AppLog.log("Debug", t);
    }

    /**
     * Writes the message and the throwable to the log.
     */
    public static void error(String message, Throwable t) {
        printStackTrace(t);
        AppLog.log(message, t);
    }
}
