// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CheckedListBox, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's CheckedListBox. */
public class CheckedListBox extends ListBox {
}
