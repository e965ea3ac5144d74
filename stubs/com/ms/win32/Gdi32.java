/*
 * Stand-in for com.ms.win32.Gdi32 of Microsoft's Java SDK (the Win32 API), answered by AWT.
 */
package com.ms.win32;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/** Win32 drawing functions of gdi32. */
public class Gdi32 {

    private static final int LOGPIXELSX = 88;
    private static final int LOGPIXELSY = 90;

    /** The screen's pixels per inch for LOGPIXELSX/LOGPIXELSY; 0 for other capabilities. */
    public static int GetDeviceCaps(int dc, int index) {
        // The dc is ignored here; Win32 answers for that device.
        if (index == LOGPIXELSX || index == LOGPIXELSY) {
            if (GraphicsEnvironment.isHeadless()) {
                return 96;
            }
            return Toolkit.getDefaultToolkit().getScreenResolution();
        }
        return 0;
    }
}
