// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Key, backed by the JDK.
package com.ms.wfc.ui;

/** Key codes (the Win32 virtual-key codes) and the modifier bits of key data. */
public class Key extends com.ms.wfc.core.Enum {
    public static final int SHIFT = 0x10000;
    public static final int CONTROL = 0x20000;
    public static final int ALT = 0x40000;
    public static final int KEY_CODE = 0xFFFF;

    private Key() {
    }

    /** The text of the key: the letter or digit it types, else its name. */
    public static String getStringFromKey(int keyCode) {
        int code = keyCode & KEY_CODE;
        if ((code >= '0' && code <= '9') || (code >= 'A' && code <= 'Z')) {
            return String.valueOf((char) code);
        }
        if (code >= 96 && code <= 105) {
            return String.valueOf((char) ('0' + code - 96));
        }
        return java.awt.event.KeyEvent.getKeyText(code);
    }
}
