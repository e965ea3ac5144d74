// Stand-in for Microsoft's WFC interface com.ms.wfc.ui.IButtonControl, backed by the JDK.
package com.ms.wfc.ui;

/** A control that a form can click for Enter (accept) or Escape (cancel). */
public interface IButtonControl {
    int getDialogResult();

    void setDialogResult(int value);

    void performClick();
}
