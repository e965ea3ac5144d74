// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TreeView, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's TreeView. */
public class TreeView extends Control {
}
