// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Splitter, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Splitter. */
public class Splitter extends Control {
}
