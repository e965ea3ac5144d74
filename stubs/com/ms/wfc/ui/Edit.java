// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Edit, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Edit. */
public class Edit extends Control {
}
