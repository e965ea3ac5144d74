// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CreateParams, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's CreateParams. */
public class CreateParams {
}
