package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;

/**
 * Button with a drop-down arrow that shows its context menu below itself when clicked.
 */
public class AppArrowButton extends Control {
}
