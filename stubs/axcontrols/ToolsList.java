/*
 * Stand-in for the toolbar ActiveX control (part of it): a tool collection.
 */
package axcontrols;

import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.ms.com.ComFailException;
import com.ms.com.Variant;
import java.util.Vector;

/**
 * A tool collection of the toolbar stand-in: all tools of the control (its own collection, where
 * an ID is unique) or the tools a toolbar or menu shows (copies of the control's tools). Items are
 * found by ID or 1-based index; an unknown one throws ComFailException, as the control does.
 */
class ToolsList implements ISSToolsCollection {

    final ToolBarsControl control;
    final boolean all;
    final Vector tools = new Vector();

    ToolsList(ToolBarsControl control, boolean all) {
        this.control = control;
        this.all = all;
    }

    /**
     * Adds a tool of the ID at the 1-based index (appended when the index is missing, 0 or past
     * the end). In the control's own collection the ID must be new; elsewhere the tool is a copy of
     * the control's tool of the ID, which is made first when there is none.
     */
    public ISSTool Add(String id, Variant toolType, Variant index) {
        int type = missing(toolType) ? 0 : toolType.toInt();
        ToolDef def = control.def(id);
        if (all) {
            if (def != null) {
                throw new IllegalArgumentException("A tool " + id + " exists");
            }
            def = new ToolDef(id, type);
        } else if (def == null) {
            def = ((ToolItem) control.tools.Add(id, toolType, null)).def;
        }
        ToolItem t = new ToolItem(def, this);
        int i = missing(index) ? 0 : index.toInt();
        if (i >= 1 && i <= tools.size()) {
            tools.insertElementAt(t, i - 1);
        } else {
            tools.addElement(t);
        }
        control.changed();
        return t;
    }

    private static boolean missing(Variant v) {
        return v == null || v.getvt() == Variant.VariantEmpty || v.getvt() == Variant.VariantError
                || v.getvt() == Variant.VariantNull;
    }

    public void Clear() {
        if (all) {
            control.removeAllTools();
        }
        tools.removeAllElements();
        control.changed();
    }

    public ISSTool Item(Variant index) {
        ToolItem t = find(index);
        if (t == null) {
            throw new ComFailException("No tool " + index);
        }
        return t;
    }

    ToolItem find(Variant index) {
        if (index != null && index.getvt() == Variant.VariantString) {
            return find(index.toString());
        }
        int i = index == null ? 0 : index.toInt();
        return i < 1 || i > tools.size() ? null : (ToolItem) tools.elementAt(i - 1);
    }

    ToolItem find(String id) {
        for (int i = 0; i < tools.size(); i++) {
            ToolItem t = (ToolItem) tools.elementAt(i);
            if (t.def.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Removes the tool; from the control's own collection it goes with all its copies. */
    public void Remove(Variant index) {
        ToolItem t = (ToolItem) Item(index);
        tools.removeElement(t);
        if (all) {
            control.removeCopies(t.def);
        }
        control.changed();
    }

    /** Removes the copies of a tool. */
    void removeDef(ToolDef def) {
        for (int i = tools.size() - 1; i >= 0; i--) {
            if (((ToolItem) tools.elementAt(i)).def == def) {
                tools.removeElementAt(i);
            }
        }
    }

    public short getCount() {
        return (short) tools.size();
    }

    ToolItem at(int i) {
        return (ToolItem) tools.elementAt(i);
    }
}
