// Stand-in for Microsoft's WFC class com.ms.wfc.ui.KeyEvent, backed by the JDK.
package com.ms.wfc.ui;

/** A key pressed or released: keyData is the key code (Win32 virtual key) with the Key.SHIFT, CONTROL and ALT bits. */
public class KeyEvent extends com.ms.wfc.core.Event {
    public final int keyData;
    public final int keyCode;
    public final int modifiers;
    /** Set by a handler that has dealt with the key, so that the control does not. */
    public boolean handled;

    public KeyEvent(int keyData) {
        this.keyData = keyData;
        this.keyCode = keyData & Key.KEY_CODE;
        this.modifiers = keyData & ~Key.KEY_CODE;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
