package com.hp.ifc.ui.psuite.PsPertGraph;

import com.ms.wfc.core.Event;

/**
 * Arguments of the PERT graph control's OnDrawBar event.
 */
public class OnDrawBarEvent extends Event {
}
