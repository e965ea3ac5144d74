// Stand-in for Microsoft's WFC class com.ms.wfc.ui.RadioButton, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's RadioButton. */
public class RadioButton extends Control {
}
