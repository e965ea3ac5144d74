/*
 * Stand-in for the toolbar ActiveX control (part of it): the list of a combo box tool.
 */
package axcontrols;

import com.hp.ifc.ui.toolbar.ISSComboBox;
import com.ms.com.Variant;
import java.util.Vector;

/**
 * The list of a combo box tool of the toolbar stand-in: entries (text and item data) numbered
 * from 0, the selected one (-1: none) and the text shown.
 */
class ToolComboBox implements ISSComboBox {

    private final ToolBarsControl control;
    final Vector texts = new Vector();
    final Vector data = new Vector();
    short listIndex = -1;
    short newIndex = -1;
    boolean locked;
    int style;
    String text = "";

    ToolComboBox(ToolBarsControl control) {
        this.control = control;
    }

    /** Adds an entry at the 0-based index (appended when missing); NewIndex is its place. */
    public void AddItem(String text, Variant index) {
        int i = index == null || index.getvt() == Variant.VariantEmpty || index.getvt() == Variant.VariantError
                ? texts.size() : Math.max(0, Math.min(index.toInt(), texts.size()));
        texts.insertElementAt(text == null ? "" : text, i);
        data.insertElementAt(new Variant(), i);
        newIndex = (short) i;
        control.changed();
    }

    public void Clear() {
        texts.removeAllElements();
        data.removeAllElements();
        listIndex = -1;
        text = "";
        control.changed();
    }

    public Variant getItemData(short index) {
        return (Variant) data.elementAt(index);
    }

    public void setItemData(short index, Variant value) {
        data.setElementAt(value == null ? new Variant() : value, index);
    }

    public short getListCount() {
        return (short) texts.size();
    }

    public short getListIndex() {
        return listIndex;
    }

    public void setListIndex(short index) {
        listIndex = index >= 0 && index < texts.size() ? index : -1;
        text = listIndex < 0 ? "" : (String) texts.elementAt(listIndex);
        control.changed();
    }

    public short getNewIndex() {
        return newIndex;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        control.changed();
    }
}
