// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Label, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Label. */
public class Label extends Control {
}
