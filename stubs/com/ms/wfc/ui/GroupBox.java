// Stand-in for Microsoft's WFC class com.ms.wfc.ui.GroupBox, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's GroupBox. */
public class GroupBox extends Control {
}
