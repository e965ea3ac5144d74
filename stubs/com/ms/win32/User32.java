/*
 * Stand-in for com.ms.win32.User32 of Microsoft's Java SDK (the Win32 API): what AWT can tell is
 * told; window calls give the answer of a desktop without them.
 */
package com.ms.win32;

import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

/** Win32 window functions of user32. */
public class User32 {

    /** The device context handle of the screen. */
    private static final int SCREEN_DC = 1;

    /** The mouse position on the screen; (0, 0) and false when there is no pointer. */
    public static boolean GetCursorPos(POINT point) {
        point.x = 0;
        point.y = 0;
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        PointerInfo info = MouseInfo.getPointerInfo();
        if (info == null) {
            return false;
        }
        Point p = info.getLocation();
        point.x = p.x;
        point.y = p.y;
        return true;
    }

    /** A device context of the window (0: the screen). */
    public static int GetDC(int hwnd) {
        // Every window gets the screen's context here, unlike Win32, which gives the window's own.
        return SCREEN_DC;
    }

    public static int ReleaseDC(int hwnd, int dc) {
        return 1;
    }

    /**
     * Suspends drawing of the window (0 ends it). Swing paints the windows itself, so there is
     * nothing to lock; the call succeeds.
     */
    public static boolean LockWindowUpdate(int hwnd) {
        return true;
    }

    /** Window activation is the window system's own here: nothing is changed, no previous window. */
    public static int SetActiveWindow(int hwnd) {
        return 0;
    }

    /** Window activation is the window system's own here: the request is refused. */
    public static boolean SetForegroundWindow(int hwnd) {
        return false;
    }

    /** No native menu handles exist here: no menu is shown. */
    public static boolean TrackPopupMenuEx(int hmenu, int flags, int x, int y, int hwnd,
            Object params) {
        return false;
    }

    /** No native window handles exist here: the message has no window to go to. */
    public static boolean PostMessage(int hwnd, int msg, int wParam, int lParam) {
        return false;
    }

    /** No native window handles exist here: no window flashes. */
    public static boolean FlashWindow(int hwnd, boolean invert) {
        return false;
    }
}
