package com.hp.ifc.ui.toolbar;

import com.hp.ifc.ui.toolbar.SSTool;

/**
 * Event interface of the toolbar control: the control calls these methods on every sink connected
 * to it (see com.ms.com.ConnectionPointCookie).
 */
public interface ISSActiveToolBarsEvents {
    /** Raised when the user clicks a tool. */
    void ToolClick(SSTool Tool);

    /** Raised when the user opens the drop-down part of a tool; the screen position is where its menu belongs. */
    void ToolDropDown(SSTool Tool, int ScreenX, int ScreenY);

    /** Raised when an edit or combo box tool loses the focus. */
    void ToolLostFocus(SSTool Tool);

    /** Raised when the user presses a key in an edit or combo box tool. */
    void ToolKeyDown(SSTool Tool, short[] KeyCode, short Shift);

    /** Raised when the list of a combo box tool opens. */
    void ComboDropDown(SSTool Tool);

    /** Raised when the list of a combo box tool closes. */
    void ComboCloseUp(SSTool Tool);

    /** Raised when the user opens the customize dialog. */
    void OnCustomize();

    /** Raised after the user has closed the customize dialog. */
    void AfterCustomize();
}
