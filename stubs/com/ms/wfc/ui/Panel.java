// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Panel, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Panel. */
public class Panel extends Control {
}
