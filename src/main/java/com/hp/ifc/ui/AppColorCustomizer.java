package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;

/**
 * Caption with a colour swatch and a button that chooses a colour.
 */
public class AppColorCustomizer extends Control {
}
