/*
 * Stand-in for com.ms.com.ComLib of Microsoft's Java SDK.
 */
package com.ms.com;

/** COM library helpers. */
public final class ComLib {

    private ComLib() {
    }

    /**
     * Releases the COM reference held by a Java object at once. No COM objects stand behind the
     * objects here; the garbage collector frees them.
     */
    public static void release(Object o) {
    }
}
