// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TrackBar, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's TrackBar. */
public class TrackBar extends Control {
}
