// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ToolTip, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ToolTip. */
public class ToolTip extends com.ms.wfc.core.Component {
}
