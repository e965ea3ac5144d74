/*
 * Stand-in for com.ms.win32.SHFILEINFO of Microsoft's Java SDK (the Win32 SHFILEINFO structure).
 */
package com.ms.win32;

/** What SHGetFileInfo tells of a file: its icon handle (0 when none). */
public class SHFILEINFO {
    public int hIcon;
}
