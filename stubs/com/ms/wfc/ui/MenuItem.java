// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MenuItem, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's MenuItem. */
public class MenuItem extends Menu {
}
