// Stand-in for Microsoft's WFC class com.ms.wfc.core.CancelEvent, backed by the JDK.
package com.ms.wfc.core;

/** An event whose handlers may cancel the action it announces. */
public class CancelEvent extends Event {
    /** Set by a handler to cancel the action. */
    public boolean cancel;

    public CancelEvent() {
    }

    public CancelEvent(boolean cancel) {
        this.cancel = cancel;
    }
}
