// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DragEvent, backed by the JDK.
package com.ms.wfc.ui;

/** A drag over or a drop on a control: the data, the key state, the mouse position on the screen, the effects the source allows and the effect the target chooses (none 0, copy 1, move 2, link 4). */
public class DragEvent extends com.ms.wfc.core.Event {
    public final com.ms.wfc.app.IDataObject data;
    public final int keyState;
    public final int x;
    public final int y;
    public final int allowedEffect;
    public int effect;

    public DragEvent(com.ms.wfc.app.IDataObject data, int keyState, int x, int y, int allowedEffect, int effect) {
        this.data = data;
        this.keyState = keyState;
        this.x = x;
        this.y = y;
        this.allowedEffect = allowedEffect;
        this.effect = effect;
    }
}
