/*
 * Stand-in for com.ms.win32.POINT of Microsoft's Java SDK (the Win32 POINT structure).
 */
package com.ms.win32;

/** A point in screen or client coordinates. */
public class POINT {
    public int x;
    public int y;
}
