/*
 * Stand-in for the toolbar ActiveX control (part of it): a tool in a collection.
 */
package axcontrols;

import com.hp.ifc.ui.toolbar.ISSComboBox;
import com.hp.ifc.ui.toolbar.ISSMenu;
import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.com.Variant;
import com.ms.wfc.ax.IPictureDisp;

/**
 * A tool as one collection of the toolbar stand-in holds it: its properties are those of its ID
 * (ToolDef), its index is its place in that collection.
 */
class ToolItem implements SSTool {

    final ToolDef def;
    final ToolsList owner;

    ToolItem(ToolDef def, ToolsList owner) {
        this.def = def;
        this.owner = owner;
    }

    private void changed() {
        owner.control.changed();
    }

    /** Sets a property of the tool and its copies: 4 the caption, others as given (2 text colour, 3 bold). */
    public void ChangeAll(int property, Variant value) {
        if (property == 4) {
            def.name = value == null ? "" : value.toString();
        } else {
            def.changed.put(new Integer(property), value);
        }
        changed();
    }

    public ISSComboBox getComboBox() {
        if (def.comboBox == null) {
            def.comboBox = new ToolComboBox(owner.control);
            changed();
        }
        return def.comboBox;
    }

    public boolean getEnabled() {
        return def.enabled;
    }

    public void setEnabled(boolean enabled) {
        def.enabled = enabled;
        changed();
    }

    public String getID() {
        return def.id;
    }

    public short getIndex() {
        return (short) (owner.tools.indexOf(this) + 1);
    }

    public ISSMenu getMenu() {
        return def.menu(owner.control);
    }

    public String getName() {
        return def.name;
    }

    public void setName(String name) {
        def.name = name == null ? "" : name;
        changed();
    }

    public int getState() {
        return def.state;
    }

    public void setState(int state) {
        def.state = state;
        changed();
    }

    public Variant getTagVariant() {
        return def.tag;
    }

    public void setTagVariant(Variant tag) {
        def.tag = tag == null ? new Variant("") : tag;
    }

    public boolean getVisible() {
        return def.visible;
    }

    public void setVisible(boolean visible) {
        def.visible = visible;
        changed();
    }

    public void setCategory(String category) {
        def.category = category;
    }

    public void setCustomizable(boolean customizable) {
        def.customizable = customizable;
    }

    public void setDescription(String description) {
        def.description = description == null ? "" : description;
    }

    public void setDisplayStyle(int displayStyle) {
        def.displayStyle = displayStyle;
        changed();
    }

    public void setGroupAllowAllUp(boolean allowAllUp) {
        def.groupAllowAllUp = allowAllUp;
    }

    public void setPicture(IPictureDisp picture) {
        // The picture is only stored: buttons here show their caption, unlike the control, which
        // draws the picture.
        def.picture = picture;
    }

    public void setPictureDown(IPictureDisp picture) {
        def.pictureDown = picture;
    }

    public void setShortcut(int shortcut) {
        // This is only stored and no key is bound, unlike the control, whose shortcut clicks the
        // tool.
        def.shortcut = shortcut;
    }

    public void setToolTipText(String toolTipText) {
        def.toolTipText = toolTipText == null ? "" : toolTipText;
        changed();
    }
}
