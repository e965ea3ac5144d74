package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSGroup;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's GroupByBoxHeaderClick event, raised when the user clicks a
 * header in the group by box.
 */
public class GroupByBoxHeaderClickEvent extends Event {
    /**
     * There is no Variant or array here, so unlike most events this one has no reply field.
     */
    public final _JSGroup Group;

    public GroupByBoxHeaderClickEvent(_JSGroup Group) {
        this.Group = Group;
    }
}
