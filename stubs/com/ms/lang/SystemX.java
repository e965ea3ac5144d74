/*
 * Stand-in for com.ms.lang.SystemX of Microsoft's Java SDK.
 */
package com.ms.lang;

/** System helpers beyond java.lang.System. */
public final class SystemX {

    private SystemX() {
    }

    /** Runs the garbage collector. */
    public static void gc() {
        System.gc();
    }
}
