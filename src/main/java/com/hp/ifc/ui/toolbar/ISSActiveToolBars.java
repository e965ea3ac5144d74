package com.hp.ifc.ui.toolbar;

import com.ms.com.Variant;

/**
 * Dispatch interface of the toolbar control: the tools it holds, the toolbars that show them, its
 * display options and its layout files.
 */
public interface ISSActiveToolBars {
    /**
     * Holds every tool; the toolbars from getToolBars show copies of these tools, and the copies
     * share their properties.
     */
    ISSToolsCollection getTools();
    ISSToolBars getToolBars();
    boolean getRedraw();
    void setRedraw(boolean value);
    void setVisible(boolean value);
    void setDisplayContextMenu(boolean value);
    boolean getPersonalizedMenus();
    void setPersonalizedMenus(boolean value);
    int getMenuAnimations();
    void setMenuAnimations(int value);
    boolean getLargeIcons();
    void setLargeIcons(boolean value);
    boolean getShowToolTips();
    void setShowToolTips(boolean value);
    boolean getShowShortcutsInToolTips();
    void setShowShortcutsInToolTips(boolean value);
    /**
     * Each argument is a com.ms.com.Variant, so Java values must be wrapped before the call.
     */
    void PopupMenu(Variant tool, Variant flags, Variant x, Variant y);
    /**
     * page is a Variant as well, so it must be wrapped before the call.
     */
    void Customize(Variant page);
    void setCustomizationStrings(int index, String text);
    void SaveLayout(String fileName);
    void LoadLayout(String fileName);
    void LoadConfiguration(String fileName);
}
