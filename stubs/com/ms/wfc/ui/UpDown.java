// Stand-in for Microsoft's WFC class com.ms.wfc.ui.UpDown, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's UpDown. */
public class UpDown extends Control {
}
