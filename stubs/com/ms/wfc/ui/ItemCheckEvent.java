// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ItemCheckEvent, backed by the JDK.
package com.ms.wfc.ui;

/** The check state (0 unchecked, 1 checked, 2 indeterminate) of an item is about to change; a handler may change newValue. */
public class ItemCheckEvent extends com.ms.wfc.core.Event {
    public final int index;
    public int newValue;
    public final int currentValue;

    public ItemCheckEvent(int index, int newValue, int currentValue) {
        this.index = index;
        this.newValue = newValue;
        this.currentValue = currentValue;
    }
}
