// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TabPage, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's TabPage. */
public class TabPage extends Panel {
}
