// Stand-in for Microsoft's WFC class com.ms.wfc.ui.FileDialog, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's FileDialog. */
public class FileDialog extends CommonDialog {
}
