// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ContextMenu, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ContextMenu. */
public class ContextMenu extends Menu {
}
