package com.hp.ifc.ui.toolbar;

import com.ms.com.Variant;
import com.ms.wfc.ax.IPictureDisp;

/**
 * Dispatch interface of a tool (button, state button, menu, combo box, separator) of the toolbar control. A tool is known by its ID; its copies in toolbars and menus share its properties, and its index is its place in the collection it was taken from.
 */
public interface ISSTool {
    /**
     * Because copies of a tool share its properties, the change reaches every toolbar and menu
     * that shows the tool.
     */
    void ChangeAll(int property, Variant value);
    ISSComboBox getComboBox();
    boolean getEnabled();
    void setEnabled(boolean enabled);
    String getID();
    /**
     * This is only the tool's place in the collection it was taken from, and it is a short; use
     * getID to identify a tool.
     */
    short getIndex();
    ISSMenu getMenu();
    String getName();
    void setName(String name);
    int getState();
    void setState(int state);
    /**
     * The tag is a Variant, so it can hold any COM value.
     */
    Variant getTagVariant();
    void setTagVariant(Variant tag);
    boolean getVisible();
    void setVisible(boolean visible);
    void setCategory(String category);
    void setCustomizable(boolean customizable);
    void setDescription(String description);
    void setDisplayStyle(int displayStyle);
    void setGroupAllowAllUp(boolean allowAllUp);
    void setPicture(IPictureDisp picture);
    void setPictureDown(IPictureDisp picture);
    void setShortcut(int shortcut);
    void setToolTipText(String toolTipText);
}
