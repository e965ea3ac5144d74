// Stand-in for Microsoft's WFC class com.ms.wfc.ui.OpenFileDialog, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's OpenFileDialog. */
public class OpenFileDialog extends FileDialog {
}
