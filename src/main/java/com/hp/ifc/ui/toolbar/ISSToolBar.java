package com.hp.ifc.ui.toolbar;

/**
 * Dispatch interface of one toolbar of the toolbar control.
 */
public interface ISSToolBar {
    /**
     * Tools shown on this toolbar, found by ID or by 1-based index.
     */
    ISSToolsCollection getTools();
    boolean getVisible();
    void setVisible(boolean visible);
    void setAllowCustomize(boolean allow);
    void setAllowHiding(boolean allow);
}
