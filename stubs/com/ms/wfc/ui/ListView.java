// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ListView, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ListView. */
public class ListView extends Control {
}
