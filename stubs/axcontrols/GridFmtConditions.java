/*
 * Stand-in for the grid ActiveX control (part of it): the format condition collection.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSFmtCondition;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.ms.com.Variant;
import java.util.Vector;

/**
 * The format conditions of the grid stand-in; the first one a row meets gives its style. The
 * group condition applies to group rows, which this grid does not show.
 */
class GridFmtConditions implements _JSFmtConditions {

    private final GridControl grid;
    private final Vector conditions = new Vector();
    private final GridFmtCondition groupCondition = new GridFmtCondition((short) 0, 0, null, null, "");
    boolean applyGroupCondition;
    boolean showGroupConditionCount;

    GridFmtConditions(GridControl grid) {
        this.grid = grid;
    }

    public _JSFmtCondition Add(short colIndex, int operator, Variant value1, Variant value2, String key) {
        GridFmtCondition c = new GridFmtCondition(colIndex, operator, value1, value2, key);
        conditions.addElement(c);
        grid.repaint();
        return c;
    }

    public void Clear() {
        conditions.removeAllElements();
        grid.repaint();
    }

    public _JSFmtCondition getGroupCondition() {
        return groupCondition;
    }

    public void setApplyGroupCondition(boolean apply) {
        applyGroupCondition = apply;
    }

    public void setShowGroupConditionCount(boolean show) {
        showGroupConditionCount = show;
    }

    GridFmtCondition[] all() {
        GridFmtCondition[] a = new GridFmtCondition[conditions.size()];
        conditions.copyInto(a);
        return a;
    }
}
