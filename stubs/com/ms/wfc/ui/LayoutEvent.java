// Stand-in for Microsoft's WFC class com.ms.wfc.ui.LayoutEvent, backed by the JDK.
package com.ms.wfc.ui;

/** Tells a control to lay out its children (after the named change of the affected control). */
public class LayoutEvent extends com.ms.wfc.core.Event {
    public final Control affectedControl;
    public final String affectedProperty;

    public LayoutEvent(Control affectedControl, String affectedProperty) {
        this.affectedControl = affectedControl;
        this.affectedProperty = affectedProperty;
    }
}
