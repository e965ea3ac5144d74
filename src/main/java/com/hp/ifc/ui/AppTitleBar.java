package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;

/**
 * Title bar shown at the top of a data form.
 */
public class AppTitleBar extends Control {
}
