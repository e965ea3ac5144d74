// Stand-in for Microsoft's WFC interface com.ms.wfc.ui.ITopLevelWindow, backed by the JDK.
package com.ms.wfc.ui;

/** A window that can own dialogs. */
public interface ITopLevelWindow {
}
