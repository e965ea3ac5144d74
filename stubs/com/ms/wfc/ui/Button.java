// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Button, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Button. */
public class Button extends Control implements IButtonControl {
}
