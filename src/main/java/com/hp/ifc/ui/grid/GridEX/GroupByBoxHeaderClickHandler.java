package com.hp.ifc.ui.grid.GridEX;

import com.ms.lang.Delegate;

/**
 * Handler of the grid control's GroupByBoxHeaderClick event: calls the bound method (Object sender, GroupByBoxHeaderClickEvent e).
 */
public final class GroupByBoxHeaderClickHandler extends Delegate {

    public GroupByBoxHeaderClickHandler(Object target, String methodName) {
        // The descriptor must name GroupByBoxHeaderClickEvent by its full path and match the
        // parameter types of invoke below.
        super(target, methodName, "(Ljava/lang/Object;Lcom/hp/ifc/ui/grid/GridEX/GroupByBoxHeaderClickEvent;)V");
    }

    public final void invoke(Object sender, GroupByBoxHeaderClickEvent e) {
        invokeHelper(new Object[] { sender, e });
    }
}
