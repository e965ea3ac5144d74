// Stand-in for Microsoft's WFC class com.ms.wfc.ui.IButtonControl, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's IButtonControl. */
public interface IButtonControl {
}
