// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ListBox, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ListBox. */
public class ListBox extends Control {
}
