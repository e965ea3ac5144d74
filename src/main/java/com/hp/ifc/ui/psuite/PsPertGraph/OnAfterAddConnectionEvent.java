package com.hp.ifc.ui.psuite.PsPertGraph;

import com.ms.wfc.core.Event;

/**
 * Arguments of the PERT graph control's OnAfterAddConnection event: the control that added the
 * connection and the new connection.
 */
public class OnAfterAddConnectionEvent extends Event {
    /**
     * This is the control's own argument, not the host that the handler receives as its sender.
     */
    public final Object Sender;
    public final Object Connection;

    public OnAfterAddConnectionEvent(Object Sender, Object Connection) {
        this.Sender = Sender;
        this.Connection = Connection;
    }
}
