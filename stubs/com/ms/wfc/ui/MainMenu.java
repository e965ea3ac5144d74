// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MainMenu, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's MainMenu. */
public class MainMenu extends Menu {
}
