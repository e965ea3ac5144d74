package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;

/**
 * Shows a font and a button that chooses another.
 */
public class AppFontCustomizer extends Control {
}
