package com.hp.ifc.ui.psuite.PsPertGraph;

import com.ms.wfc.core.Event;

/**
 * Arguments of the PERT graph control's OnMouseDown event.
 */
public class OnMouseDownEvent extends Event {
}
