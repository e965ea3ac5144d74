// Stand-in for Microsoft's WFC class com.ms.wfc.ui.VScrollBar, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's VScrollBar. */
public class VScrollBar extends ScrollBar {
}
