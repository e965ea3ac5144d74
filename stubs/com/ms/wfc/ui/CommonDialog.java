// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CommonDialog, backed by Swing.
package com.ms.wfc.ui;

/** The base of the system dialogs (file dialogs); showDialog returns DialogResult.OK or CANCEL. */
public abstract class CommonDialog extends com.ms.wfc.core.Component {
    private boolean showHelp;

    public abstract int showDialog();

    /** The dialogs have no help button here. */
    public void setShowHelp(boolean value) {
        showHelp = value;
    }

    /** The active window, to own the dialog. */
    static java.awt.Window activeWindow() {
        return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
