package com.hp.ifc.ui;

import com.ms.wfc.ui.StatusBar;

/**
 * Status bar with one text panel.
 */
public class AppSimpleStatusBar extends StatusBar {
}
