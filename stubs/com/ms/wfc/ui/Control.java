// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Control, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Control. */
public class Control extends com.ms.wfc.core.Component {
}
