// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ComboBox, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ComboBox. */
public class ComboBox extends Control {
}
