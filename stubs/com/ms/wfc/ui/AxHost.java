// Stand-in for Microsoft's WFC class com.ms.wfc.ui.AxHost, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's AxHost. */
public class AxHost extends Control {
}
