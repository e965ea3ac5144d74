// Stand-in for Microsoft's WFC class com.ms.wfc.ui.HelpEvent, backed by the JDK.
package com.ms.wfc.ui;

/** Help asked for on a component (F1), with the mouse position on the screen. */
public class HelpEvent extends com.ms.wfc.core.Event {
    public final Object component;
    public final Point mousePos;
    public boolean handled;

    public HelpEvent(Object component, Point mousePos) {
        this.component = component;
        this.mousePos = mousePos;
    }
}
