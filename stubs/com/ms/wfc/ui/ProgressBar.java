// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ProgressBar, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ProgressBar. */
public class ProgressBar extends Control {
}
