// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Animation, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Animation. */
public class Animation extends Control {
}
