/*
 * Stand-in for com.ms.win32.FILETIME of Microsoft's Java SDK (the Win32 FILETIME structure).
 */
package com.ms.win32;

/** A time in 100-nanosecond units since 1 January 1601 (UTC). */
public class FILETIME {
    public int dwLowDateTime;
    public int dwHighDateTime;

    public FILETIME() {
    }

    /** A FILETIME of the given 64-bit value. */
    public FILETIME(long time) {
        dwLowDateTime = (int) time;
        dwHighDateTime = (int) (time >>> 32);
    }

    /** The 64-bit value. */
    public long getTimeLong() {
        return ((long) dwHighDateTime << 32) | (dwLowDateTime & 0xFFFFFFFFL);
    }
}
