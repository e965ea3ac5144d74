// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TabControl, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's TabControl. */
public class TabControl extends Control {
}
