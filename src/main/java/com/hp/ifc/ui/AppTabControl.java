package com.hp.ifc.ui;

import com.ms.wfc.ui.TabControl;

/**
 * Tab control of the client (see AppUIManager.createTabControl).
 */
public class AppTabControl extends TabControl {

    public static final String REVISION = "$Revision: 1 $";

    public AppTabControl() {
        // Behaves as TabControl; the class gives the tab controls of the client their own type.
        super();
    }
}
