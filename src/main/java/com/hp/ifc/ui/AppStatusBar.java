package com.hp.ifc.ui;

import com.ms.wfc.ui.StatusBar;

/**
 * Status bar of the console.
 */
public class AppStatusBar extends StatusBar {
}
