// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ITopLevelWindow, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ITopLevelWindow. */
public interface ITopLevelWindow {
}
