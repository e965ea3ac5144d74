package com.hp.ifc.ui;

import com.ms.wfc.ui.StatusBar;

/**
 * Status bar with one line of text (no panels), at the bottom of a dialog.
 */
public class AppSimpleStatusBar extends StatusBar {

    public static final String REVISION = "$Revision: 1 $";

    public AppSimpleStatusBar() {
        super();
        // Without panels the bar shows only its own text.
        setShowPanels(false);
        setSizingGrip(false);
    }
}
