// Stand-in for Microsoft's WFC class com.ms.wfc.ui.SaveFileDialog, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's SaveFileDialog. */
public class SaveFileDialog extends FileDialog {
}
