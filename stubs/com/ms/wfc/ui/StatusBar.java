// Stand-in for Microsoft's WFC class com.ms.wfc.ui.StatusBar, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's StatusBar. */
public class StatusBar extends Control {
}
