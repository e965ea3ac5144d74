package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSGroup;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's BeforeGroupChange event, raised before a change of the groups
 * is taken over. Variant and array fields are by-reference values: what a handler puts into them
 * goes back to the control.
 */
public class BeforeGroupChangeEvent extends Event {
    public final _JSGroup Group;
    /**
     * Operation code as the control passes it; kept as a plain int.
     */
    public final int ChangeOperation;
    /**
     * A handler changes this Variant's content, not the final reference, for the control to read
     * it back.
     */
    public final Variant Cancel;

    public BeforeGroupChangeEvent(_JSGroup Group, int ChangeOperation, Variant Cancel) {
        this.Group = Group;
        this.ChangeOperation = ChangeOperation;
        this.Cancel = Cancel;
    }
}
