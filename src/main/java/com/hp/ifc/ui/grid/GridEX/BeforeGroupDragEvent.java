package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSGroup;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforeGroupDrag event, raised before the user drags a group by
 * box header. Variant and array fields are by-reference values: what a handler puts into them
 * goes back to the control.
 */
public class BeforeGroupDragEvent extends Event {
    public final _JSGroup Group;
    /**
     * The field is final: a handler changes the Variant's content, never the reference, for the
     * control to see it.
     */
    public final Variant Cancel;

    public BeforeGroupDragEvent(_JSGroup Group, Variant Cancel) {
        this.Group = Group;
        this.Cancel = Cancel;
    }
}
