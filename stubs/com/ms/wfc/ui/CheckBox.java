// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CheckBox, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's CheckBox. */
public class CheckBox extends Control {
}
