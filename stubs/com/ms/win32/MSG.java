/*
 * Stand-in for com.ms.win32.MSG of Microsoft's Java SDK (the Win32 MSG structure).
 */
package com.ms.win32;

/** A window message. */
public class MSG {
    public int hwnd;
    public int message;
    public int wParam;
    public int lParam;
    public int time;
    public int ptx;
    public int pty;
}
