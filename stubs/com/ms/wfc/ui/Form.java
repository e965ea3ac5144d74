// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Form, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Form. */
public class Form extends Control implements ITopLevelWindow {
}
