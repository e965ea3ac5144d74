// Stand-in for Microsoft's WFC class com.ms.wfc.ui.KeyPressEvent, backed by the JDK.
package com.ms.wfc.ui;

/** A character typed. */
public class KeyPressEvent extends com.ms.wfc.core.Event {
    public char keyChar;
    /** Set by a handler that has dealt with the character, so that the control does not take it. */
    public boolean handled;

    public KeyPressEvent(char keyChar) {
        this.keyChar = keyChar;
    }
}
