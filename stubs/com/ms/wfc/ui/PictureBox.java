// Stand-in for Microsoft's WFC class com.ms.wfc.ui.PictureBox, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's PictureBox. */
public class PictureBox extends Control {
}
