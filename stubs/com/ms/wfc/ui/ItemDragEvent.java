// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ItemDragEvent, backed by the JDK.
package com.ms.wfc.ui;

/** The user starts to drag an item with a mouse button. */
public class ItemDragEvent extends com.ms.wfc.core.Event {
    public final int button;
    public final Object item;

    public ItemDragEvent(int button, Object item) {
        this.button = button;
        this.item = item;
    }
}
