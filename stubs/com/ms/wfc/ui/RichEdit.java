// Stand-in for Microsoft's WFC class com.ms.wfc.ui.RichEdit, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's RichEdit. */
public class RichEdit extends Control {
}
