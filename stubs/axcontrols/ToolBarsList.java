/*
 * Stand-in for the toolbar ActiveX control (part of it): the toolbar collection.
 */
package axcontrols;

import com.hp.ifc.ui.toolbar.ISSToolBar;
import com.hp.ifc.ui.toolbar.ISSToolBars;
import com.ms.com.ComFailException;
import com.ms.com.Variant;
import java.util.Vector;

/**
 * The toolbars of the toolbar stand-in, found by key or 1-based index; an unknown one throws
 * ComFailException, as the control does.
 */
class ToolBarsList implements ISSToolBars {

    private final ToolBarsControl control;
    final Vector bars = new Vector();

    ToolBarsList(ToolBarsControl control) {
        this.control = control;
    }

    /** Adds a toolbar of the key at the 1-based index (appended when missing or past the end). */
    public ISSToolBar Add(Variant key, Variant index) {
        String k = key == null ? "" : key.toString();
        if (find(new Variant(k)) != null) {
            throw new IllegalArgumentException("A toolbar " + k + " exists");
        }
        ToolBarItem b = new ToolBarItem(control, k);
        int i = index == null || index.getvt() != Variant.VariantInt && index.getvt() != Variant.VariantShort ? 0 : index.toInt();
        if (i >= 1 && i <= bars.size()) {
            bars.insertElementAt(b, i - 1);
        } else {
            bars.addElement(b);
        }
        control.changed();
        return b;
    }

    public ISSToolBar Item(Variant index) {
        ToolBarItem b = find(index);
        if (b == null) {
            throw new ComFailException("No toolbar " + index);
        }
        return b;
    }

    ToolBarItem find(Variant index) {
        if (index != null && index.getvt() == Variant.VariantString) {
            for (int i = 0; i < bars.size(); i++) {
                ToolBarItem b = (ToolBarItem) bars.elementAt(i);
                if (b.key.equals(index.toString())) {
                    return b;
                }
            }
            return null;
        }
        int i = index == null ? 0 : index.toInt();
        return i < 1 || i > bars.size() ? null : (ToolBarItem) bars.elementAt(i - 1);
    }

    public void Remove(Variant index) {
        bars.removeElement(Item(index));
        control.changed();
    }

    public short getCount() {
        return (short) bars.size();
    }
}
