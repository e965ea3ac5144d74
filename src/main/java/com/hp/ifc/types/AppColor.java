package com.hp.ifc.types;

/**
 * A colour as a Windows colour value: 0x00BBGGRR (red in the lowest byte), or a system colour
 * (the high bit set and the system colour index in the low bits).
 */
public final class AppColor implements java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * The high bit; as an int it is negative, so every system colour value is below zero.
     */
    private static final int SYSTEM = 0x80000000;

    /**
     * Blue sits in the third byte because of the BBGGRR order.
     */
    public static final AppColor BLUE = new AppColor(0x00FF0000);
    public static final AppColor CYAN = new AppColor(0x00FFFF00);
    /** System colour of the face of controls (index 15). */
    public static final AppColor CONTROL = new AppColor(SYSTEM | 15);
    /** System colour of the window background (index 5). */
    public static final AppColor WINDOW = new AppColor(SYSTEM | 5);

    private final int value;

    public AppColor(int value) {
        this.value = value;
    }

    /**
     * The Windows colour value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Whether this is a system colour.
     */
    public boolean isSystemColor() {
        return (value & SYSTEM) != 0;
    }

    /**
     * The colour as 0xRRGGBB; a system colour is looked up in the current desktop colours.
     */
    public int toRGB() {
        if (isSystemColor()) {
            java.awt.Color c;
            // Only the low byte is the index. An index not listed falls back to the control face
            // colour.
            switch (value & 0xFF) {
                case 5:
                    c = java.awt.SystemColor.window;
                    break;
                case 8:
                    c = java.awt.SystemColor.windowText;
                    break;
                case 13:
                    c = java.awt.SystemColor.textHighlight;
                    break;
                case 14:
                    c = java.awt.SystemColor.textHighlightText;
                    break;
                case 15:
                    c = java.awt.SystemColor.control;
                    break;
                case 16:
                    c = java.awt.SystemColor.controlShadow;
                    break;
                case 18:
                    c = java.awt.SystemColor.controlText;
                    break;
                case 20:
                    c = java.awt.SystemColor.controlLtHighlight;
                    break;
                default:
                    c = java.awt.SystemColor.control;
                    break;
            }
            // getRGB carries alpha in the top byte; the mask leaves 0xRRGGBB.
            return c.getRGB() & 0xFFFFFF;
        }
        // Swaps the red and blue bytes and drops the top byte: 0x00FF0000 (BLUE) gives 0x0000FF,
        // and 0x00FFFF00 (CYAN) gives 0x00FFFF.
        return ((value & 0xFF) << 16) | (value & 0xFF00) | ((value >> 16) & 0xFF);
    }

    public boolean equals(Object o) {
        return (o instanceof AppColor) && ((AppColor) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return "0x" + Integer.toHexString(value);
    }
}
