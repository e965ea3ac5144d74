// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ScrollBar, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ScrollBar. */
public class ScrollBar extends Control {
}
