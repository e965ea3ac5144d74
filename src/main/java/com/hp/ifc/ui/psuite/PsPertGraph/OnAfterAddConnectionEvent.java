package com.hp.ifc.ui.psuite.PsPertGraph;

import com.ms.wfc.core.Event;

/**
 * Arguments of the PERT graph control's OnAfterAddConnection event.
 */
public class OnAfterAddConnectionEvent extends Event {
}
