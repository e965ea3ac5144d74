/*
 * Part of the stand-ins for the ActiveX controls (grid, toolbar, chart and Gantt/project suite
 * controls): OLE colour values as the controls take them.
 */
package axcontrols;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Converts OLE colour values (0x00BBGGRR, or 0x800000nn for the system colour of Win32 index nn)
 * to AWT colours.
 */
final class OleColors {

    private OleColors() {
    }

    static Color toColor(int ole) {
        if ((ole & 0x80000000) != 0) {
            switch (ole & 0xFF) {
                case 5:
                    return SystemColor.window;
                case 6:
                    return SystemColor.windowBorder;
                case 8:
                    return SystemColor.windowText;
                case 12:
                    return SystemColor.desktop;
                case 13:
                    return SystemColor.textHighlight;
                case 14:
                    return SystemColor.textHighlightText;
                case 15:
                    return SystemColor.control;
                case 16:
                    return SystemColor.controlShadow;
                case 17:
                    return SystemColor.textInactiveText;
                case 18:
                    return SystemColor.controlText;
                case 20:
                    return SystemColor.controlLtHighlight;
                case 21:
                    return SystemColor.controlDkShadow;
                case 24:
                    return SystemColor.info;
                // Unlisted system indices give the control colour here; OleTranslateColor would
                // return that system colour itself.
                default:
                    return SystemColor.control;
            }
        }
        return new Color(ole & 0xFF, (ole >> 8) & 0xFF, (ole >> 16) & 0xFF);
    }
}
