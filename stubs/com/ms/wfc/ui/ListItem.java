// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ListItem, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ListItem. */
public class ListItem {
}
