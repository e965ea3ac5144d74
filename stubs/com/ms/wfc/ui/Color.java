// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Color, backed by java.awt.Color.
package com.ms.wfc.ui;

import java.awt.SystemColor;

/**
 * A colour held as an OLE colour value: 0x00BBGGRR for an RGB colour, 0x800000nn for the system
 * colour of index nn (the Win32 COLOR_ index), which Java's SystemColor resolves.
 */
public class Color {
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color RED = new Color(255, 0, 0);
    public static final Color BLUE = new Color(0, 0, 255);

    public static final Color ACTIVECAPTION = sys(2);
    public static final Color INACTIVECAPTION = sys(3);
    public static final Color MENU = sys(4);
    public static final Color WINDOW = sys(5);
    public static final Color WINDOWFRAME = sys(6);
    public static final Color WINDOWTEXT = sys(8);
    public static final Color ACTIVECAPTIONTEXT = sys(9);
    public static final Color APPWORKSPACE = sys(12);
    public static final Color CONTROL = sys(15);
    public static final Color CONTROLDARK = sys(16);
    public static final Color GRAYTEXT = sys(17);
    public static final Color CONTROLTEXT = sys(18);
    public static final Color INACTIVECAPTIONTEXT = sys(19);
    public static final Color CONTROLLIGHTLIGHT = sys(20);
    public static final Color CONTROLDARKDARK = sys(21);
    public static final Color INFO = sys(24);

    private final int value;

    public Color(int value) {
        this.value = value;
    }

    public Color(int red, int green, int blue) {
        this((red & 255) | (green & 255) << 8 | (blue & 255) << 16);
    }

    private static Color sys(int index) {
        return new Color(0x80000000 | index);
    }

    /** The OLE colour value. */
    public int getValue() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return "Color[" + Integer.toHexString(value) + "]";
    }

    /** The Java colour this one shows as. */
    java.awt.Color toAwt() {
        if ((value & 0xFF000000) == 0x80000000) {
            switch (value & 0xFF) {
            case 2: return SystemColor.activeCaption;
            case 3: return SystemColor.inactiveCaption;
            case 4: return SystemColor.menu;
            case 5: return SystemColor.window;
            case 6: return SystemColor.windowBorder;
            case 7: return SystemColor.menuText;
            case 8: return SystemColor.windowText;
            case 9: return SystemColor.activeCaptionText;
            case 10: return SystemColor.activeCaptionBorder;
            case 11: return SystemColor.inactiveCaptionBorder;
            case 12: return SystemColor.desktop;
            case 13: return SystemColor.textHighlight;
            case 14: return SystemColor.textHighlightText;
            case 15: return SystemColor.control;
            case 16: return SystemColor.controlShadow;
            case 17: return SystemColor.textInactiveText;
            case 18: return SystemColor.controlText;
            case 19: return SystemColor.inactiveCaptionText;
            case 20: return SystemColor.controlLtHighlight;
            case 21: return SystemColor.controlDkShadow;
            case 22: return SystemColor.controlHighlight;
            case 23: return SystemColor.infoText;
            case 24: return SystemColor.info;
            // Index 1 (COLOR_BACKGROUND, the desktop) and indices above 24 show as the scrollbar
            // colour here, where Windows gives each its own system colour.
            default: return SystemColor.scrollbar;
            }
        }
        return new java.awt.Color(value & 255, (value >> 8) & 255, (value >> 16) & 255);
    }

    /** The colour of a Java colour. */
    static Color fromAwt(java.awt.Color c) {
        return c == null ? null : new Color(c.getRed(), c.getGreen(), c.getBlue());
    }
}
