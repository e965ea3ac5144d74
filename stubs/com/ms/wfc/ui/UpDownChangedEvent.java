// Stand-in for Microsoft's WFC class com.ms.wfc.ui.UpDownChangedEvent, backed by the JDK.
package com.ms.wfc.ui;

/** An up-down control was clicked: delta is 1 up, -1 down. */
public class UpDownChangedEvent extends com.ms.wfc.core.Event {
    public final int keyData;
    public final int delta;

    public UpDownChangedEvent(int keyData, int delta) {
        this.keyData = keyData;
        this.delta = delta;
    }
}
