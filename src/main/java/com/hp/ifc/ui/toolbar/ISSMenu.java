package com.hp.ifc.ui.toolbar;

/**
 * Dispatch interface of the menu of a menu tool of the toolbar control.
 */
public interface ISSMenu {
    /**
     * The menu's own tools, in the same collection type as the control's getTools.
     */
    ISSToolsCollection getTools();
}
